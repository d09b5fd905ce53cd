package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The reward ranking of a book as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class FanRanksListModel(
    @Json(name = "total_count")
    val totalCount: Int = 0,
    @Json(name = "my_rank")
    val myRank: Int = 0,
    @Json(name = "rewards")
    val rewards: List<BookRewardModel> = emptyList()
)
