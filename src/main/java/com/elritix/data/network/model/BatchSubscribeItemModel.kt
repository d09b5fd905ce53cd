package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One batch size inside BatchSubscribeCountModel. Every key may be absent and then
 * takes the default here.
 */
data class BatchSubscribeItemModel(
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "discount")
    val discount: Int = 0
)
