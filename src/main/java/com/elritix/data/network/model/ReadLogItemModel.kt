package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * One book of the cloud reading history as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ReadLogItemModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_title")
    val bookTitle: String = "",
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "category_id")
    val categoryId: Int = 0,
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "update_chapter_id")
    val updateChapterId: Int = 0,
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "updated_time")
    val updatedTime: Long = 0,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "chapter_order")
    val chapterOrder: Int = 0,
    @Json(name = "chapter_name")
    val chapterName: String = "",
    @Json(name = "user_nick")
    val userNick: String = "",
    @Json(name = "score")
    val score: Float = 0f
)
