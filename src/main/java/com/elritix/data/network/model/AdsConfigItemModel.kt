package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One ad slot inside AdsConfigModel; enabled 1 turns it on. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class AdsConfigItemModel(
    @Json(name = "ad_id")
    val adId: String = "",
    @Json(name = "expire_time")
    val expireTime: Long = 0,
    @Json(name = "position")
    val position: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "enabled")
    val enabled: Int = 0
)
