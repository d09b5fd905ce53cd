package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class SubRecommendModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "sections")
    val sections: List<StoreRecommendModel> = emptyList(),
    /** The sections as the exclusive recommend answer sends them. */
    @Json(name = "data")
    val data: List<StoreRecommendModel> = emptyList()
)
