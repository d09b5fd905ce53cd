package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One reward a reader can give as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class RewardItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "num")
    val num: Long = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "icon")
    val icon: String = ""
)
