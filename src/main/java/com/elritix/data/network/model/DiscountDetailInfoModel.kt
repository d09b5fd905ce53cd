package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The details of the user's discount as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class DiscountDetailInfoModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "is_vip")
    val isVip: Boolean = false,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "rule")
    val rule: String = "",
    @Json(name = "button_text")
    val buttonText: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "tips")
    val tips: String = "",
    @Json(name = "ranks")
    val ranks: List<DiscountRankModel> = emptyList(),
    @Json(name = "privileges")
    val privileges: List<DiscountPrivilegeModel> = emptyList(),
    @Json(name = "banner")
    val banner: DiscountBannerModel = DiscountBannerModel(),
    @Json(name = "recommend")
    val recommend: StoreRecommendModel = StoreRecommendModel()
)
