package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class PaymentOrderModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "sku_id")
    val skuId: String = "",
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "price")
    val price: Double = 0.0,
    @Json(name = "create_time")
    val createTime: Long = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "status_desc")
    val statusDesc: String = "",
    @Json(name = "expiry_time")
    val expiryTime: Long = 0,
    @Json(name = "channel")
    val channel: String = "",
    @Json(name = "paypal_url")
    val paypalUrl: String = ""
)
