package com.elritix.data

import app.model.RewardSummary
import model.RewardTopThreeItem
import com.elritix.data.network.model.RewardTopThreeModel
import java.util.Objects

/**Lambda [com.elritix.data.BookDataRepository.rewardTopThree] */
internal class RewardTopThreeMap(private val bookId: Int) : (RewardTopThreeModel) -> RewardSummary {
    override fun invoke(p1: RewardTopThreeModel) = p1.let { it2 ->
        Objects.toString(it2)
        System.out.javaClass
        // The summary takes fields b and c, and each entry of a becomes one RewardTopThreeItem in
        // the same order.
        RewardSummary(
            it2.b, it2.c,
            it2.a.map { RewardTopThreeItem(it.a, it.b, it.c, it.d) }
        )
    }
}
