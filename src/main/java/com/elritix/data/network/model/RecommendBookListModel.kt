package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class RecommendBookListModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "covers")
    val covers: List<String> = emptyList(),
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "book_count")
    val bookCount: Int = 0,
    @Json(name = "collect_count")
    val collectCount: Int = 0
)
