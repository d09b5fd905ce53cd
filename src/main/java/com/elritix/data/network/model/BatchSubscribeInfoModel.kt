package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The price of a batch of chapters as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class BatchSubscribeInfoModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "total_price")
    val totalPrice: Int = 0,
    @Json(name = "discount_price")
    val discountPrice: Int = 0,
    @Json(name = "balance")
    val balance: Int = 0,
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "discount_text")
    val discountText: String = ""
)
