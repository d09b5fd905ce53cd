/*
 * Wraps the toUserVipInfoDetail extension as a function object, passable wherever a
 * model-to-detail mapping function is expected.
 */
package com.elritix.data

import app.mapper.toUserVipInfoDetail
import app.model.UserVipInfoDetail
import com.elritix.data.network.model.UserVIPInfoDetailModel

internal object UserVipProductsAllMapper : (UserVIPInfoDetailModel) -> UserVipInfoDetail {
    override fun invoke(it: UserVIPInfoDetailModel): UserVipInfoDetail {
        return it.toUserVipInfoDetail()
    }
}
