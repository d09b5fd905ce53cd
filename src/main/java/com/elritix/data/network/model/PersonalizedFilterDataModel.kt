package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The page inside PersonalizedFilterModel. Every key may be absent and then
 * takes the default here.
 */
data class PersonalizedFilterDataModel(
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "books")
    val books: List<PersonalizedFilterBookModel> = emptyList()
)
