package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class BenefitsModel(
    @Json(name = "daily_list")
    val dailyList: List<BenefitsListModel> = emptyList(),
    @Json(name = "new_user_list")
    val newUserList: List<BenefitsListModel> = emptyList(),
    @Json(name = "other_list")
    val otherList: List<BenefitsListModel> = emptyList(),
    @Json(name = "banner")
    val banner: LinkBannerModel? = null
)
