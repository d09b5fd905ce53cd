package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class AuthorModel(
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "author_id")
    val authorId: Int = 0,
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "name")
    val name: String = ""
)
