/*
 * Copies days and rewards from the network model, unchanged, into the DailyRewards domain object.
 */
package com.elritix.data

import model.DailyRewards
import com.elritix.data.network.model.DailyRewardsModel

internal object DailyRewardsMapper : (DailyRewardsModel) -> DailyRewards {
    override fun invoke(it: DailyRewardsModel): DailyRewards {
        return DailyRewards(it.days, it.rewards)
    }
}
