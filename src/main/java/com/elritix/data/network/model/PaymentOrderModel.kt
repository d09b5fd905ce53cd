package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 * Also the answer to creating an order.
 */
@JsonClass(generateAdapter = true)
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
) {
    /** The id of the order just created. */
    val orderId: String get() = id
}
