package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The answer to a reading-time report as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ReadingReportModel(
    @Json(name = "read_time")
    val readTime: Int = 0,
    @Json(name = "coins")
    val coins: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "message")
    val message: String = ""
)
