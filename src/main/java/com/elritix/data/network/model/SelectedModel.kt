package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class SelectedModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "author")
    val author: String = "",
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "category")
    val category: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "badge")
    val badge: String = "",
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "read_count")
    val readCount: Int = 0,
    @Json(name = "cover")
    val cover: ImageModel? = null
)
