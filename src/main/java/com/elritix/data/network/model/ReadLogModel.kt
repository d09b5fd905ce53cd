package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The reading position of a book as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ReadLogModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_index")
    val chapterIndex: Int = 0,
    @Json(name = "position")
    val position: Int = 0,
    @Json(name = "read_time")
    val readTime: Long = 0
)
