package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One sort order inside SearchFilterModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class SearchFilterSortModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "order")
    val order: String = ""
)
