/*
 * Maps a discount reduction reply to DiscountReductionInfo. Each detail keeps its amount and
 * reduction, in the same order.
 */
package app.model

import com.elritix.data.network.model.DiscountReductionInfoModel
import app.model.DiscountReductionInfo
import app.model.DiscountReductionInfoDetail

object GetUserDiscountReduction {

    val sec: (DiscountReductionInfoModel) -> DiscountReductionInfo = {
        DiscountReductionInfo(
            it.type,
            it.title,
            it.desc,
            it.details.map { DiscountReductionInfoDetail(it.amount, it.reduction) }
        )
    }
}
