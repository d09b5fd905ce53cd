package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The book of a dedicated offer. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class DedicatedBookModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "category")
    val category: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "popularity")
    val popularity: Float = 0f
)
