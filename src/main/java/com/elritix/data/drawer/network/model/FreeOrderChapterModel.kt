package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * One chapter of a free-read appointment as the server sends it.
 */
@JsonClass(generateAdapter = true)
data class FreeOrderChapterModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "book_cover")
    val bookCover: ImageModel = ImageModel(),
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "status")
    val status: String = "",
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "count_down")
    val countDown: Long = 0,
)
