package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The user centre's red dots as the server sends them. Every key may be absent and then takes the
 * default here.
 */
@JsonClass(generateAdapter = true)
data class UserBadgeModel(
    @Json(name = "earn_rewards")
    val earnRewards: RedDotModel? = null,
    @Json(name = "activity")
    val activity: RedDotModel? = null,
    @Json(name = "message")
    val message: RedDotModel? = null,
    @Json(name = "help_center")
    val helpCenter: RedDotModel? = null,
    @Json(name = "notification")
    val notification: RedDotModel? = null,
    @Json(name = "sign")
    val sign: RedDotModel? = null
)
