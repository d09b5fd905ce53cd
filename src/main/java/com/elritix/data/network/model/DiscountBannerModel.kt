package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The banner inside DiscountDetailInfoModel. Every key may be absent and then
 * takes the default here.
 */
data class DiscountBannerModel(
    @Json(name = "image")
    val image: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "title")
    val title: String = ""
)
