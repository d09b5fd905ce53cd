package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One titled group of genres inside NewGenreListModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class NewGenreGroupModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "items")
    val items: List<NewGenreItemModel> = emptyList()
)
