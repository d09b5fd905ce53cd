package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One ranked user inside DiscountDetailInfoModel. Every key may be absent and then
 * takes the default here.
 */
data class DiscountRankModel(
    @Json(name = "rank")
    val rank: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "nickname")
    val nickname: String = "",
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "avatar")
    val avatar: String = ""
)
