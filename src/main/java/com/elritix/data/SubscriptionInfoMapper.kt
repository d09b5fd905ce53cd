/*
 * Copies every ChapterSubscribeInfoModel field into a ChapterSubscribeInfo without changing any of
 * them.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterSubscribeInfoModel
import app.model.ChapterSubscribeInfo

internal object SubscriptionInfoMapper : (ChapterSubscribeInfoModel) -> ChapterSubscribeInfo {
    override fun invoke(model: ChapterSubscribeInfoModel) = model.run {
        // The arguments are positional, so their order must follow the ChapterSubscribeInfo
        // constructor. Reordering either side silently swaps values between parameters of matching
        // type.
        ChapterSubscribeInfo(
            chapterId,
            chapterTitle,
            price,
            priceLabel,
            discountLabel,
            coin,
            autoSubscribe,
            premium,
            voucher,
            dedicatedPremium,
            discount,
            discountDesc
        )
    }
}
