package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The expanded books for men and women readers as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class PersonalizedExpandBookModel(
    @Json(name = "book")
    val book: ExpandBookModel = ExpandBookModel()
)
