package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * One book of a personal filter with its first chapters. Every key may be absent and then
 * takes the default here.
 */
data class PersonalizedFilterBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "chapter_pre")
    val chapterPre: ChapterPreModel = ChapterPreModel(),
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "last_update_time")
    val lastUpdateTime: Long = 0,
    @Json(name = "remark")
    val remark: String = "",
    @Json(name = "score")
    val score: Float = 0f,
    @Json(name = "sexy")
    val sexy: Int = 0,
    @Json(name = "clicks")
    val clicks: Int = 0,
    @Json(name = "recommends")
    val recommends: Int = 0
)
