package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "book_ids")
    val bookIds: List<Int> = emptyList(),
    @Json(name = "whole_subscribed")
    val wholeSubscribed: Boolean = false,
    @Json(name = "chapter_ids")
    val chapterIds: IntArray = IntArray(0),
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "product_id")
    val productId: Int = 0,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "description")
    val description: String = ""
)
