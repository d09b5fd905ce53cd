/*
 * Copies title, subtitle, received and icon unchanged from the network model into VipDailyRewards.
 */
package com.elritix.data

import app.model.VipDailyRewards
import com.elritix.data.network.model.VipDailyRewardsModel

internal object VipDailyRewardsMapper : (VipDailyRewardsModel) -> VipDailyRewards {
    override fun invoke(it: VipDailyRewardsModel): VipDailyRewards {
        return VipDailyRewards(it.title, it.subtitle, it.received, it.icon)
    }
}
