package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The author's word under a chapter as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ChapterAuthorWordModel(
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "date")
    val date: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = ""
)
