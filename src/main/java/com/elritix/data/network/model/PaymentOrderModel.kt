package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class PaymentOrderModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "create_time")
    val createTime: Long = 0,
    @Json(name = "order_id")
    val orderId: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "channel")
    val channel: String = "",
    @Json(name = "pay_time")
    val payTime: Long = 0,
    @Json(name = "product_id")
    val productId: Int = 0,
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "sku")
    val sku: String = ""
)
