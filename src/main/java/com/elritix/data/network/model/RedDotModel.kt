package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One red dot of UserBadgeModel as the server sends it. Every key may be absent and then takes the
 * default here.
 */
@JsonClass(generateAdapter = true)
data class RedDotModel(
    @Json(name = "visible")
    val visible: Boolean = false,
    @Json(name = "count")
    val count: Int = 0
)
