package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ChannelModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "link")
    val link: String = ""
)
