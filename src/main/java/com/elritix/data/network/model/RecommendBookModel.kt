package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class RecommendBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "category")
    val category: String = "",
    @Json(name = "tag")
    val tag: String = ""
)
