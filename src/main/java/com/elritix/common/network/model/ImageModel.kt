package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A cover or picture as the server sends it: the portrait (vert) and landscape (horz) image URLs.
 */
@JsonClass(generateAdapter = true)
data class ImageModel(
    @Json(name = "vert")
    val vert: String = "",
    @Json(name = "horz")
    val horz: String = "",
)
