package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book related to the one just finished, as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class BookEndRelationModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "author")
    val author: String = "",
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "score")
    val score: Float = 0f,
    @Json(name = "category")
    val category: String = "",
    @Json(name = "description")
    val description: String = ""
)
