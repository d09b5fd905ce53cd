package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The event a deep link opens as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class DeeplinkEventModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "url")
    val url: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "extra")
    val extra: String = ""
)
