package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One chapter unlock of a book as the server sends it, with the coins and vouchers paid and its
 * time in seconds; [batchId] is above 0 for a chapter bought in a batch. Every key may be absent
 * and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class CostDetailModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "batch_id")
    val batchId: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "cost_time")
    val costTime: Long = 0
)
