package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A search for books by their name in one section, as it is sent. */
@JsonClass(generateAdapter = true)
data class SearchByBookNameModel(
    @Json(name = "page")
    val page: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = ""
)
