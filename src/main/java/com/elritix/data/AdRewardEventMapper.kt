/*
 * Turns an AdRewardModel into an AdRewardEvent by copying six fields one to one.
 */
package com.elritix.data

import com.elritix.data.network.model.AdRewardModel
import app.model.AdRewardEvent

internal object AdRewardEventMapper : (AdRewardModel) -> AdRewardEvent {
    override fun invoke(it: AdRewardModel): AdRewardEvent {
        // Named arguments tie each field to its match, so count, coins, name, icon, desc and
        // completed pass over without conversion.
        return AdRewardEvent(
            count = it.count,
            coins = it.coins,
            name = it.name,
            icon = it.icon,
            desc = it.desc,
            completed = it.completed
        )
    }
}
