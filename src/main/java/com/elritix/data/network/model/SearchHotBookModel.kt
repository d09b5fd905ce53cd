package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of hot books of the search as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class SearchHotBookModel(
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "has_more")
    val hasMore: Boolean = false,
    @Json(name = "data")
    val data: List<SearchBookModel> = emptyList()
)
