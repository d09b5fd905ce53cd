package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class ExtendInfoModel(
    @Json(name = "collected")
    val collected: Boolean = false,
    @Json(name = "liked")
    val liked: Boolean = false
)
