package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The user's VIP privileges as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class VipPrivilegeInfoModel(
    @Json(name = "book_ids")
    val bookIds: List<Int> = emptyList(),
    @Json(name = "privileges")
    val privileges: List<VipPrivilegeItemModel> = emptyList(),
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "limit_available_num")
    val limitAvailableNum: Int = 0,
    @Json(name = "is_vip")
    val isVip: Boolean = false,
    @Json(name = "is_expired")
    val isExpired: Boolean = false,
    @Json(name = "is_first_recharge")
    val isFirstRecharge: Boolean = false,
    @Json(name = "days_expired")
    val daysExpired: Int = 0,
    @Json(name = "recharge_num")
    val rechargeNum: Int = 0,
    @Json(name = "price_pen")
    val pricePen: Int = 0,
    @Json(name = "show_word_num")
    val showWordNum: Int = 0,
    @Json(name = "current_pen_gears")
    val currentPenGears: Int = 0
)
