package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class SubRecommendModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "sections")
    val sections: List<StoreRecommendModel> = emptyList()
)
