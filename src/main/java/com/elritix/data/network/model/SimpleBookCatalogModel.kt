package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A book's catalog as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class SimpleBookCatalogModel(
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "chapters")
    val chapters: List<SimpleChapterModel> = emptyList()
)
