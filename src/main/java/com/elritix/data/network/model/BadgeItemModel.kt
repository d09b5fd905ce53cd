package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class BadgeItemModel(
    @Json(name = "owned")
    val owned: Boolean = false,
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "worn")
    val worn: Boolean = false,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "level")
    val level: Int = 0
)
