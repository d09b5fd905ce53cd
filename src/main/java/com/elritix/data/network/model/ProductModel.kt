package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One product of a payment channel as the server sends it. Every key may be absent and then takes
 * the default here.
 */
@JsonClass(generateAdapter = true)
data class ProductModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "product_id")
    val productId: String = "",
    @Json(name = "sku_id")
    val skuId: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "caption")
    val caption: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "micros_price")
    val microsPrice: String = "",
    @Json(name = "discount")
    val discount: String = "",
    @Json(name = "introductory")
    val introductory: String = "",
    @Json(name = "duration")
    val duration: String = "",
    @Json(name = "trial_duration")
    val trialDuration: String = "",
    @Json(name = "product_type")
    val productType: Int = 0,
    @Json(name = "order_type")
    val orderType: Int = 0,
    @Json(name = "badge")
    val badge: String = "",
    @Json(name = "badge_color")
    val badgeColor: String = ""
)

/**
 * The products a payment channel offers, as the server sends them.
 */
@JsonClass(generateAdapter = true)
data class ProductsModel(
    @Json(name = "products")
    val products: List<ProductModel> = emptyList()
)

/**
 * One product's prices on one channel as the server sends them; isLocal is 1 for a price in the
 * user's local currency.
 */
@JsonClass(generateAdapter = true)
data class ProductInfoModel(
    @Json(name = "product_id")
    val productId: String = "",
    @Json(name = "original_price")
    val originalPrice: String = "",
    @Json(name = "real_price")
    val realPrice: String = "",
    @Json(name = "discount_price")
    val discountPrice: String = "",
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "is_local")
    val isLocal: Int = 0,
    @Json(name = "name")
    val name: String = ""
)
