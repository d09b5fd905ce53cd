package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The state of a book shown on its last page, as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class LastPageBookInfoModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0
)
