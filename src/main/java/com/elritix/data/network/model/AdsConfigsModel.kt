package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "configs")
    val configs: Map<String, AdConfigModel> = emptyMap(),
    @Json(name = "ads_item")
    val adsItem: List<AdsItemModel> = emptyList()
)

/** A window in which the configs run, in seconds since the epoch (both bounds exclusive). */
@JsonClass(generateAdapter = true)
data class AdsItemModel(
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0
)
