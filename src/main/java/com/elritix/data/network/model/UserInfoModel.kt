package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class UserInfoModel(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "nickname")
    val nickname: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "vip_level")
    val vipLevel: Int = 0
)
