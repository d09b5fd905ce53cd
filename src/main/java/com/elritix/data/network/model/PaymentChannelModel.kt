package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class PaymentChannelModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "link")
    val link: String = "",
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "channel_code")
    val channelCode: String = ""
)
