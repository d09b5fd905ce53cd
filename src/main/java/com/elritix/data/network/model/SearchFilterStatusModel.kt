package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One status filter inside SearchFilterModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class SearchFilterStatusModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = ""
)
