package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The authors the user follows as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class FollowedAuthorsModel(
    @Json(name = "authors")
    val authors: List<AuthorModel> = emptyList()
)
