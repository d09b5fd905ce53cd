package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The payment channels offered to the user as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class PaymentChannelsModel(
    @Json(name = "channels")
    val channels: List<PaymentChannelModel> = emptyList()
)
