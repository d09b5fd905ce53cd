/*
 * Keeps only the model's rechargeList and converts each entry with toUserVipRecharge, in order. An
 * empty list gives an empty result.
 */
package com.elritix.data

import app.mapper.toUserVipRecharge
import model.VipRecharge
import com.elritix.data.network.model.UserVIPInfoDetailModel

internal object UserVipProductsMapper : (UserVIPInfoDetailModel) -> List<VipRecharge> {
    override fun invoke(it: UserVIPInfoDetailModel): List<VipRecharge> {
        return it.rechargeList.map { item ->
            item.toUserVipRecharge()
        }
    }
}
