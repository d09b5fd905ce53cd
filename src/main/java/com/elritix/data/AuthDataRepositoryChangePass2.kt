/*
 * Ignores the AuthModel it receives and always returns true, whatever the model holds.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

internal object AuthDataRepositoryChangePass2 : Function1<AuthModel, Boolean> {
    override fun invoke(it: AuthModel): Boolean {
        return true
    }
}
