package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One chapter of a batch unlock as the server sends it. Every key may be absent and then takes
 * the default here.
 */
@JsonClass(generateAdapter = true)
data class BatchSubscribeDetailModel(
    @Json(name = "chapter_title")
    val chapterTitle: String = ""
)
