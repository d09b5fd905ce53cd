package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * A book recommended on the end page, with its first chapters, as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class EndPageBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "author")
    val author: String = "",
    @Json(name = "author_id")
    val authorId: Int = 0,
    @Json(name = "category_id")
    val categoryId: Int = 0,
    @Json(name = "category")
    val category: String = "",
    @Json(name = "sub_category")
    val subCategory: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "last_chapter_name")
    val lastChapterName: String = "",
    @Json(name = "update_time")
    val updateTime: Long = 0,
    @Json(name = "intro_tag")
    val introTag: String = "",
    @Json(name = "sub_title")
    val subTitle: String = "",
    @Json(name = "language")
    val language: String = "",
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "favorites")
    val favorites: Int = 0,
    @Json(name = "read_count")
    val readCount: Int = 0,
    @Json(name = "rank")
    val rank: Int = 0,
    @Json(name = "author_note")
    val authorNote: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "chapters")
    val chapters: List<EndPageChapterModel> = emptyList(),
    @Json(name = "rating")
    val rating: Float = 0f,
    @Json(name = "summary")
    val summary: String = "",
    @Json(name = "tags")
    val tags: String = "",
    @Json(name = "recommend_id")
    val recommendId: Int = 0,
    @Json(name = "continue_chapter_id")
    val continueChapterId: Int = 0
)
