package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The VIP daily reward as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class VipDailyRewardsModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "subtitle")
    val subtitle: String = "",
    @Json(name = "received")
    val received: Boolean = false,
    @Json(name = "icon")
    val icon: String = ""
)
