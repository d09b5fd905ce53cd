package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The price of a chapter to the user as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class ChapterSubscribeInfoModel(
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "price_label")
    val priceLabel: String = "",
    @Json(name = "discount_label")
    val discountLabel: String = "",
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "auto_subscribe")
    val autoSubscribe: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "voucher")
    val voucher: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "discount_desc")
    val discountDesc: String = ""
)
