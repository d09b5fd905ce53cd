package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class PurchaseProductModel(
    @Json(name = "product_category")
    val productCategory: String? = null,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "is_first_buy")
    val isFirstBuy: Boolean = false,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "is_selected")
    val isSelected: Boolean = false,
    @Json(name = "icon_url")
    val iconUrl: String = "",
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "gift_text")
    val giftText: String = "",
    @Json(name = "discount_text")
    val discountText: String = "",
    @Json(name = "limited")
    val limited: Boolean = false,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "available")
    val available: Boolean = false,
    @Json(name = "recommended")
    val recommended: Boolean = false,
    @Json(name = "extra")
    val extra: String = "",
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "countdown")
    val countdown: Boolean = false,
    @Json(name = "vip_days")
    val vipDays: Int = 0,
    @Json(name = "subscription_period")
    val subscriptionPeriod: String = "",
    @Json(name = "price_value")
    val priceValue: Float = 0f,
    @Json(name = "original_price")
    val originalPrice: Int = 0,
    @Json(name = "sku_id")
    val skuId: Int = 0,
    @Json(name = "price_currency_code")
    val priceCurrencyCode: String = "",
    @Json(name = "bonus")
    val bonus: Int = 0,
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "activity_title")
    val activityTitle: String = "",
    @Json(name = "activity_desc")
    val activityDesc: String = "",
    @Json(name = "subscription_type")
    val subscriptionType: Int = 0,
    @Json(name = "trial")
    val trial: Boolean = false,
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "sort")
    val sort: Int = 0
)
