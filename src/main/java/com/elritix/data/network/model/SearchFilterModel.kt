package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The filters of the search as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class SearchFilterModel(
    @Json(name = "tags")
    val tags: List<SearchFilterTagModel> = emptyList(),
    @Json(name = "statuses")
    val statuses: List<SearchFilterStatusModel> = emptyList(),
    @Json(name = "sorts")
    val sorts: List<SearchFilterSortModel> = emptyList()
)
