package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The quick-access entries of the bookshelf drawer.
 */
@JsonClass(generateAdapter = true)
data class ShelfQuickListModel(
    @Json(name = "data")
    val items: List<ShelfQuickModel> = emptyList(),
)
