package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A book of a search as the server sends it (under the keys of its book details). Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class SearchBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "subclass_name")
    val subcategory: String = "",
    @Json(name = "class_name")
    val category: String = "",
    @Json(name = "book_tags")
    val tags: String = "",
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "book_words")
    val wordCount: Int = 0,
    @Json(name = "last_chapter_id")
    val lastChapter: Int = 0,
    @Json(name = "book_update")
    val updateTime: Long = 0,
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "book_score")
    val score: Float = 0f,
    @Json(name = "badge_text")
    val badge: String = ""
)
