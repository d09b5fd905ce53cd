/*
 * Returns the isNewUser flag of the model's user and reads nothing else.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

internal object AuthDataRepositoryRegisterWithMobile2 : Function1<AuthModel, Boolean> {
    override fun invoke(it: AuthModel): Boolean {
        return it.user.isNewUser
    }
}
