package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The daily rewards as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class DailyRewardsModel(
    @Json(name = "days")
    val days: Int = 0,
    @Json(name = "rewards")
    val rewards: List<Int> = emptyList()
)
