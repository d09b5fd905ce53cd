package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class BalanceModel(
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "bonus")
    val bonus: Int = 0,
    @Json(name = "voucher")
    val voucher: Int = 0,
    @Json(name = "ticket")
    val ticket: Int = 0,
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "expiring")
    val expiring: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0
)
