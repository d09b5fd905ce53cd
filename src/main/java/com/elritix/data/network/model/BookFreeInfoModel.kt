package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * Whether a book is free for a time, as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class BookFreeInfoModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "text")
    val text: String = "",
    @Json(name = "time")
    val time: Long = 0
)
