package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One purchase of the payment log as the server sends it: the product, the coins and vouchers it
 * gave, its price in the currency paid and the purchase time in seconds. Every key may be absent
 * and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class PurchaseDetailModel(
    @Json(name = "product_name")
    val productName: String = "",
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "price")
    val price: Float = 0f,
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "create_time")
    val createTime: Long = 0
)
