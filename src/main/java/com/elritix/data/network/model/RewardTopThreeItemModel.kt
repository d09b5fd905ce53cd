package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One rewarder inside RewardTopThreeModel; read by position (userId, nickName, avatar, amount). Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class RewardTopThreeItemModel(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "nick_name")
    val nickName: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "amount")
    val amount: Int = 0
)
