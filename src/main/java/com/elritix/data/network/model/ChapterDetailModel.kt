package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A chapter with its text as the server sends it and the chapter cache keeps it; the first three keys are what a catalog neighbour link carries. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ChapterDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "vip")
    val vip: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "lock_status")
    val lockStatus: Int = 0,
    @Json(name = "version")
    val version: Int = 0,
    @Json(name = "prev_chapter")
    val prevChapter: ChapterDetailModel? = null,
    @Json(name = "next_chapter")
    val nextChapter: ChapterDetailModel? = null
)
