package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The top rewarders of a book as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class RewardTopThreeModel(
    @Json(name = "items")
    val items: List<RewardTopThreeItemModel> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "description")
    val description: String = ""
)
