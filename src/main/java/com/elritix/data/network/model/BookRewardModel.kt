package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class BookRewardModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "create_time")
    val createTime: Long = 0,
    @Json(name = "nickname")
    val nickname: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "message")
    val message: String = "",
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "rank")
    val rank: Int = 0
)
