package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The books recommended by the user's preferences as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class BookRecommendModel(
    @Json(name = "books")
    val books: List<BookRecommendItemModel> = emptyList(),
    @Json(name = "title")
    val title: String = "",
    @Json(name = "subtitle")
    val subtitle: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "position_id")
    val positionId: Int = 0
)
