package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The book of a dedicated offer. Every key may be absent and then
 * takes the default here.
 */
data class DedicatedBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "category")
    val category: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "popularity")
    val popularity: Int = 0
)
