package com.elritix.data

import app.model.RewardSummary
import domain.RewardTopThreeItem
import com.elritix.data.network.model.RewardTopThreeModel
import java.util.Objects

/**Lambda [com.elritix.data.BookDataRepository.rewardTopThree] */
internal class RewardTopThreeMap(private val bookId: Int) : (RewardTopThreeModel) -> RewardSummary {
    override fun invoke(p1: RewardTopThreeModel) = p1.let { it2 ->
        Objects.toString(it2)
        System.out.javaClass
        // The summary takes the total and the description, and each item becomes one
        // RewardTopThreeItem in the same order.
        RewardSummary(
            it2.total, it2.description,
            it2.items.map { RewardTopThreeItem(it.userId, it.nickName, it.avatar, it.amount) }
        )
    }
}
