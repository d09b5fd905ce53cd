package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The tag tree of the personal preferences as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class PersonalizedAllTagModel(
    @Json(name = "male")
    val male: String = "",
    @Json(name = "female")
    val female: String = "",
    @Json(name = "picture")
    val picture: String = "",
    @Json(name = "tags")
    val tags: List<AllTagLevel1Model> = emptyList()
)
