package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class BenefitsCardModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "days")
    val days: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "bonus")
    val bonus: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "received_days")
    val receivedDays: Int = 0,
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "button_text")
    val buttonText: String = "",
    @Json(name = "tip")
    val tip: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "product_id")
    val productId: Int = 0,
    @Json(name = "received")
    val received: Boolean = false
)
