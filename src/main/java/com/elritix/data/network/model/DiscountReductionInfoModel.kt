package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The user's reduction offer as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class DiscountReductionInfoModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "details")
    val details: List<DiscountReductionDetailModel> = emptyList()
)
