/*
 * Wraps a fan ranking response. The total count and myRank pass through unchanged, while each
 * reward entry is converted with toBookReward in order.
 */
package com.elritix.data

import app.mapper.toBookReward
import app.model.BookRewardRanking
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.FanRanksListModel

internal object BookRewardRankingMapper : (FanRanksListModel) -> BookRewardRanking {
    override fun invoke(it: FanRanksListModel): BookRewardRanking {
        return BookRewardRanking(
            it.totalCount,
            it.myRank,
            it.rewards.map(BookRewardModel::toBookReward),
        )
    }
}
