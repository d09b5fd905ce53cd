package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A limited-free book as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class LimitedFreeBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "cover")
    val cover: BookCoverModel? = null,
    @Json(name = "author")
    val author: String = "",
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "join_time")
    val joinTime: Long = 0,
    @Json(name = "score")
    val score: Float = 0f
)
