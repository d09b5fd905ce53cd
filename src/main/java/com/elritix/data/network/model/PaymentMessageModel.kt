package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class PaymentMessageModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "bonus")
    val bonus: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "link")
    val link: String = ""
)
