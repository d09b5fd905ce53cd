package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A titled topic of store sections as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class TopicRecommendModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "stores")
    val stores: List<StoreRecommendModel> = emptyList()
)
