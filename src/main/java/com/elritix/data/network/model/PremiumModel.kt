package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class PremiumModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "tag")
    val tag: String = ""
)
