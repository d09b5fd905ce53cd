package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class BookTopicModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "book_count")
    val bookCount: Int = 0,
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "read_count")
    val readCount: Int = 0,
    @Json(name = "sort")
    val sort: Int = 0
)
