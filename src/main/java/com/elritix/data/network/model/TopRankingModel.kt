package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A ranking with its top books as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class TopRankingModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "books")
    val books: List<RankBookModel> = emptyList()
)
