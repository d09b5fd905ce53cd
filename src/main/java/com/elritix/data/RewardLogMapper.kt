/*
 * Converts each RewardDetailModel into a RewardLog by copying seven fields in constructor order,
 * keeping list length and order.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardDetailModel
import domain.RewardLog

private object RewardLogMapper : Function1<List<RewardDetailModel>, List<RewardLog>> {
    override fun invoke(list: List<RewardDetailModel>): List<RewardLog> {
        return list.map { RewardLog(it.id, it.title, it.reward, it.type, it.time, it.description, it.status) }
    }
}
