package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One chapter carried with a book on the end page; content arrives encoded and is replaced by its decoded text. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class EndPageChapterModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    var content: String = ""
)
