package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A page of books of a personal filter as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class PersonalizedFilterModel(
    @Json(name = "data")
    val data: PersonalizedFilterDataModel = PersonalizedFilterDataModel()
)
