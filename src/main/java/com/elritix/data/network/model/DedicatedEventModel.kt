package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The recharge event of a dedicated offer. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class DedicatedEventModel(
    @Json(name = "total_recharge")
    val totalRecharge: Int = 0,
    @Json(name = "balance")
    val balance: Int = 0,
    @Json(name = "remaining_coupons")
    val remainingCoupons: Int = 0
)
