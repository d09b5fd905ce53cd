package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The reward of a watched ad as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class AdRewardModel(
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "coins")
    val coins: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "completed")
    val completed: Boolean = false
)
