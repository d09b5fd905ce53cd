package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The state of a book shown on its last page, as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class LastPageBookInfoModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "author_id")
    val authorId: Int = 0,
    @Json(name = "show_follow")
    val showFollow: Int = 0,
    @Json(name = "follow_status")
    val followStatus: Int = 0
)
