/*
 * Maps a JSON object with a title and an item list; Moshi's generated adapter uses the empty
 * defaults when either key is absent.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BookLabelModel(
    @Json(name = "item") val item: List<ItemModel> = emptyList(),
    @Json(name = "title") val title: String = ""
)
