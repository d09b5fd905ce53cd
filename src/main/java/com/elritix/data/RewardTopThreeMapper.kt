/*
 * Converts a network top-three reward model into the domain RewardTopThree, mapping each item and
 * keeping the total and description.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardTopThreeModel
import domain.RewardTopThree
import domain.RewardTopThreeItem

object RewardTopThreeMapper : (RewardTopThreeModel) -> RewardTopThree {
    override fun invoke(it: RewardTopThreeModel): RewardTopThree =
        RewardTopThree(it.items.map { (userId, nickName, avatar, amount) ->
            RewardTopThreeItem(
                userId,
                nickName,
                avatar,
                amount
            )
        }, it.total, it.description)
}
