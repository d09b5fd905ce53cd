package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class SelectBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "collected")
    val collected: Boolean = false,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "recommend_reason")
    val recommendReason: String = ""
)
