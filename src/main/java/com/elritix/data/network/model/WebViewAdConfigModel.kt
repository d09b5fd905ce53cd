package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The ad setting of the web pages as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class WebViewAdConfigModel(
    @Json(name = "ads")
    val ads: String = "",
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0
)
