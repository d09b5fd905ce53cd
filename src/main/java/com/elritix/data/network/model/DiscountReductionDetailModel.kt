package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One amount and its reduction inside DiscountReductionInfoModel. Every key may be absent and then
 * takes the default here.
 */
data class DiscountReductionDetailModel(
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "reduction")
    val reduction: Int = 0
)
