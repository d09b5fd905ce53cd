package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One entry of the user's reward log as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class RewardDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "reward")
    val reward: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "time")
    val time: Long = 0,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "status")
    val status: Int = 0
)
