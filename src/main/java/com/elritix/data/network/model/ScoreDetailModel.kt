package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The count of each kind of score inside ScoreModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ScoreDetailModel(
    @Json(name = "positive_count")
    val positiveCount: Int = 0,
    @Json(name = "neutral_count")
    val neutralCount: Int = 0,
    @Json(name = "negative_count")
    val negativeCount: Int = 0
)
