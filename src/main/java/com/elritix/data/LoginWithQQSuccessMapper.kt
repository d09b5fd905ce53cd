/*
 * Narrows the QQ login's AuthModel to one Boolean, taken from its user.isNew field.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

private object LoginWithQQSuccessMapper : Function1<AuthModel, Boolean> {
    override fun invoke(it: AuthModel): Boolean {
        return it.user.isNew
    }
}
