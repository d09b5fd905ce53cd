package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A store banner as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class BannerModel(
    @Json(name = "src")
    val src: String = "",
    @Json(name = "img")
    val img: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0
)
