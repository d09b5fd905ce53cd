package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class ShelfRecentCollectModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "category")
    val category: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "score")
    val score: Float = 0f,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "update_time")
    val updateTime: Long = 0
)
