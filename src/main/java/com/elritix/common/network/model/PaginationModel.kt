package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of a list the server hands out in pages: the items, how many there are in all, and
 * where the pages before and after this one start (0 or an empty token when there is none).
 */
@JsonClass(generateAdapter = true)
data class PaginationModel<T>(
    val data: List<T> = emptyList(),
    val total: Int = 0,
    @Json(name = "next_page") val nextPage: Int = 0,
    @Json(name = "next_token") val nextToken: String = "",
    @Json(name = "prev_page") val prevPage: Int = 0
)
