package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * One book inside BookRecommendModel. Every key may be absent and then
 * takes the default here.
 */
data class BookRecommendItemModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "category_id")
    val categoryId: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "update_time")
    val updateTime: Long = 0,
    @Json(name = "vip")
    val vip: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "score")
    val score: Float = 0f,
    @Json(name = "read_num")
    val readNum: Int = 0,
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "tags")
    val tags: String = "",
    @Json(name = "rank")
    val rank: Int = 0,
    @Json(name = "badge")
    val badge: String = ""
)
