package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class PrivilegeInfoModel(
    @Json(name = "first_buy")
    val firstBuy: List<FirstBuyModel> = emptyList(),
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "member_privilege")
    val memberPrivilege: List<MemberPrivilegeModel> = emptyList(),
    @Json(name = "premium_book")
    val premiumBook: List<PremiumBookModel> = emptyList(),
    @Json(name = "level_text")
    val levelText: String = "",
    @Json(name = "limit_budget")
    val limitBudget: String = "",
    @Json(name = "description")
    val description: String = ""
)
