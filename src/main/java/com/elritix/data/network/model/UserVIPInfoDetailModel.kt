package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class UserVIPInfoDetailModel(
    @Json(name = "recharge_list")
    val rechargeList: List<UserVIPRechargeModel> = emptyList(),
    @Json(name = "privilege_info")
    val privilegeInfo: PrivilegeInfoModel = PrivilegeInfoModel(),
    @Json(name = "is_vip")
    val isVip: Boolean = false,
    @Json(name = "change_time")
    val changeTime: Long = 0
)
