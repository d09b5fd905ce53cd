package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class RecommendModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "books")
    val books: List<BookModel> = emptyList(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "time")
    val time: Long = 0,
    @Json(name = "limit")
    val limit: Int = 0
)
