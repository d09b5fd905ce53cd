package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class PaymentResultModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "recommend")
    val recommend: DialogRecommendModel = DialogRecommendModel(),
    @Json(name = "order_id")
    val orderId: Int = 0,
    @Json(name = "extra")
    val extra: String = ""
)
