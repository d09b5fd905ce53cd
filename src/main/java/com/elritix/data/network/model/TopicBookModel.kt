package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * One book inside BookTopicListModel. Every key may be absent and then
 * takes the default here.
 */
data class TopicBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "topic_id")
    val topicId: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "sub_title")
    val subTitle: String = "",
    @Json(name = "author")
    val author: String = "",
    @Json(name = "sort_order")
    val sortOrder: Int = 0,
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "cover_url")
    val coverUrl: String = "",
    @Json(name = "remark")
    val remark: String = "",
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "image")
    val image: ImageModel? = null,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0
)
