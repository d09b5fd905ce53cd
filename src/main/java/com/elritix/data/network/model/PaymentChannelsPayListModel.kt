package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class PaymentChannelsPayListModel(
    @Json(name = "channels")
    val channels: List<PaymentChannelModel> = emptyList(),
    @Json(name = "products")
    val products: List<PurchaseProductModel> = emptyList(),
    @Json(name = "default_channel")
    val defaultChannel: String = "",
    @Json(name = "tip")
    val tip: String = ""
)
