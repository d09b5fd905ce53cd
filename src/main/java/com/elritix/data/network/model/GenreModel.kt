package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A genre of a section as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class GenreModel(
    @Json(name = "class_type")
    val classType: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "target_class_id")
    val targetClassId: String = "",
    @Json(name = "image_url")
    val imageUrl: String = ""
)
