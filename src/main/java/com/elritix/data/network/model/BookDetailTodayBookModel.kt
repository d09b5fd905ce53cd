package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Today's books on a book's detail page as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class BookDetailTodayBookModel(
    @Json(name = "pos_id")
    val posId: Int = 0,
    @Json(name = "list")
    val list: List<TodayBookModel> = emptyList()
)
