package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class AdConfigModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "platform")
    val platform: String = "",
    @Json(name = "unit_id")
    val unitId: Int = 0,
    @Json(name = "ad_type")
    val adType: Int = 0,
    @Json(name = "interval")
    val interval: String = "",
    @Json(name = "daily_limit")
    val dailyLimit: Int = 0,
    @Json(name = "show_count")
    val showCount: Int = 0,
    @Json(name = "position")
    val position: Int = 0,
    @Json(name = "start_hour")
    val startHour: String = "",
    @Json(name = "end_hour")
    val endHour: String = "",
    @Json(name = "skip_seconds")
    val skipSeconds: String = "",
    @Json(name = "reward_coin")
    val rewardCoin: Int = 0,
    @Json(name = "reward_count")
    val rewardCount: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "extra")
    val extra: String = "",
    @Json(name = "sort")
    val sort: Int = 0
)
