package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One gift pack as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class GiftPackItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "type")
    val type: Int = 0
)
