package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class RecentCollectModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "subtitle")
    val subtitle: String = "",
    @Json(name = "books")
    val books: List<ShelfRecentCollectModel> = emptyList()
)
