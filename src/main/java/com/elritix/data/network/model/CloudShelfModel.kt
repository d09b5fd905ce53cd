package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A book of the cloud bookshelf as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class CloudShelfModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "book_title")
    val bookTitle: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "category_id")
    val categoryId: Int = 0,
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    @Json(name = "book_cover")
    val bookCover: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "create_time")
    val createTime: Long = 0,
    @Json(name = "created_time")
    val createdTime: Long = 0,
    @Json(name = "update_time")
    val updateTime: Long = 0,
    @Json(name = "updated_time")
    val updatedTime: Long = 0,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "chapter_order")
    val chapterOrder: Int = 0,
    @Json(name = "chapter_name")
    val chapterName: String = "",
    @Json(name = "favorite")
    val favorite: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "badge_text")
    val badgeText: String = ""
)
