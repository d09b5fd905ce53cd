/*
 * Maps each RewardItemModel to a RewardItem, keeping list order.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardItemModel
import app.model.RewardItem

internal object RewardListMapper : (List<RewardItemModel>) -> List<RewardItem> {
    override fun invoke(list: List<RewardItemModel>) = list.map {
        it.run {
            // num goes through toInt() to fit RewardItem. The other fields pass as they are.
            RewardItem(
                id,
                coin,
                num.toInt(),
                name,
                icon
            )
        }
    }
}
