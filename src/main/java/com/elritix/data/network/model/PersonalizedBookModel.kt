package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The personalized sections as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class PersonalizedBookModel(
    @Json(name = "items")
    val items: List<PersonalizedBookItemModel> = emptyList()
)
