package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ComplaintChapterDataModel(
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "success")
    val success: Boolean = false
)
