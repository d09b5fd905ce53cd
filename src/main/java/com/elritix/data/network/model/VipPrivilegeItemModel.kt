package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One privilege inside VipPrivilegeInfoModel. Every key may be absent and then
 * takes the default here.
 */
data class VipPrivilegeItemModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "icon")
    val icon: String = ""
)
