/*
 * Exposes the toUserVipOwner extension as a function object mapping UserVipOwnerModel to
 * UserAction.
 */
package com.elritix.data

import app.mapper.toUserVipOwner
import app.model.UserAction
import com.elritix.data.network.model.UserVipOwnerModel

internal object UserVipOwnerMapper : (UserVipOwnerModel) -> UserAction {
    override fun invoke(it: UserVipOwnerModel): UserAction {
        return it.toUserVipOwner()
    }
}
