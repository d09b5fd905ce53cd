package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class UserVIPRechargeModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "recommended")
    val recommended: Boolean = false,
    @Json(name = "first_buy")
    val firstBuy: String = "",
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "sku_id")
    val skuId: Int = 0,
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "badge")
    val badge: String = "",
    @Json(name = "days")
    val days: Int = 0,
    @Json(name = "bonus")
    val bonus: Int = 0,
    @Json(name = "original_price")
    val originalPrice: Int = 0,
    @Json(name = "sub_title")
    val subTitle: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "selected")
    val selected: Boolean = false,
    @Json(name = "sort")
    val sort: Int = 0
)
