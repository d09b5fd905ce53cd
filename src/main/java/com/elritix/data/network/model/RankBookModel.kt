package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class RankBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "tags")
    val tags: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "category")
    val category: String = "",
    @Json(name = "subcategory")
    val subcategory: String = "",
    @Json(name = "label")
    val label: String = "",
    @Json(name = "score")
    val score: Float = 0f,
    @Json(name = "rank_value")
    val rankValue: Int = 0,
    @Json(name = "read_num")
    val readNum: Int = 0,
    @Json(name = "update_time")
    val updateTime: Long = 0,
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "last_chapter")
    val lastChapter: Int = 0,
    @Json(name = "rank")
    val rank: Int = 0,
    @Json(name = "badge")
    val badge: String = "",
    @Json(name = "trace_id")
    val traceId: String = ""
)
