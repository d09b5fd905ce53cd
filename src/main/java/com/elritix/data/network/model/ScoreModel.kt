package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * A user's score of a book as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ScoreModel(
    @Json(name = "scored")
    val scored: Boolean = false,
    @Json(name = "score")
    val score: Float = 0f,
    @Json(name = "score_time")
    val scoreTime: Long = 0,
    @Json(name = "detail")
    val detail: ScoreDetailModel = ScoreDetailModel()
)
