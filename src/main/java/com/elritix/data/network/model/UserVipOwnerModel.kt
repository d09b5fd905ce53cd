package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class UserVipOwnerModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "is_vip")
    val isVip: Boolean = false,
    @Json(name = "expire_time")
    val expireTime: Long = 0,
    @Json(name = "auto_renew")
    val autoRenew: Int = 0,
    @Json(name = "level_name")
    val levelName: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "expired")
    val expired: String = "",
    @Json(name = "product_id")
    val productId: Int = 0,
    @Json(name = "days")
    val days: Int = 0,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "vip_type")
    val vipType: String = ""
)
