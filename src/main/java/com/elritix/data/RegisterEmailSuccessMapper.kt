/*
 * Reduces the email registration's AuthModel to the Boolean held in its user.isNew field.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

private object RegisterEmailSuccessMapper : Function1<AuthModel, Boolean> {
    override fun invoke(it: AuthModel): Boolean {
        return it.user.isNew
    }
}
