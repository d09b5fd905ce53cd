package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class VIPInfoModel(
    @Json(name = "is_vip")
    val isVip: Boolean = false,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "expire_time")
    val expireTime: Long = 0,
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "days")
    val days: Int = 0,
    @Json(name = "start_time")
    val startTime: Long = 0
)
