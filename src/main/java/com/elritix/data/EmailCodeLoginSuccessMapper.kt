/*
 * Reduces an AuthModel to the Boolean in user.isNew and ignores the rest of the model.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

private object EmailCodeLoginSuccessMapper : Function1<AuthModel, Boolean> {
    override fun invoke(it: AuthModel): Boolean {
        return it.user.isNew
    }
}
