package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One privilege inside DiscountDetailInfoModel. Every key may be absent and then
 * takes the default here.
 */
data class DiscountPrivilegeModel(
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = ""
)
