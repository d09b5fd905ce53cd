package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The genre groups of a section as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class NewGenreListModel(
    @Json(name = "groups")
    val groups: List<NewGenreGroupModel> = emptyList()
)
