package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * An author and whether the user follows them, as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class AuthorFollowStatusModel(
    @Json(name = "author")
    val author: AuthorModel = AuthorModel(),
    @Json(name = "status")
    val status: Boolean = false
)
