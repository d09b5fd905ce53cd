package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The batch sizes offered for purchase as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class BatchSubscribeCountModel(
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "items")
    val items: List<BatchSubscribeItemModel> = emptyList()
)
