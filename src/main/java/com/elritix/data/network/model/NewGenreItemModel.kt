package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One genre inside a NewGenreGroupModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class NewGenreItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "image_url")
    val imageUrl: String = "",
    @Json(name = "type")
    val type: Int = 0
)
