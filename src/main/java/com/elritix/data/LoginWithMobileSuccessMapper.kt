/*
 * Returns the user.isNew flag of the AuthModel, which the mobile login result is narrowed down to.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

private object LoginWithMobileSuccessMapper : Function1<AuthModel, Boolean> {
    override fun invoke(it: AuthModel): Boolean {
        return it.user.isNew
    }
}
