package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class RankingBookListModel(
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "books")
    val books: List<RankBookModel> = emptyList()
)
