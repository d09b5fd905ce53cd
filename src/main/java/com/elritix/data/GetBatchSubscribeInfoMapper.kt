/*
 * Builds a SubscribeDetailInfo by passing eight model fields by position. The argument order must
 * match the constructor's parameter order, because two neighbouring fields of the same type could
 * be swapped and still compile.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeInfoModel
import app.model.SubscribeDetailInfo

internal object GetBatchSubscribeInfoMapper : (BatchSubscribeInfoModel) -> SubscribeDetailInfo {
    override fun invoke(model: BatchSubscribeInfoModel): SubscribeDetailInfo =
        SubscribeDetailInfo(
            model.title,
            model.description,
            model.chapterCount,
            model.totalPrice,
            model.discountPrice,
            model.balance,
            model.discount,
            model.discountText,
        )
}
