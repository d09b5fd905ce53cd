package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's discount as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class DiscountInfoModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "end_time")
    val endTime: Long = 0
)
