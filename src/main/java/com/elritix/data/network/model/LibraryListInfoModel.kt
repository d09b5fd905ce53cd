package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The header of a collected book list. Every key may be absent and then
 * takes the default here.
 */
data class LibraryListInfoModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "collect_count")
    val collectCount: Int = 0,
    @Json(name = "book_count")
    val bookCount: Int = 0
)
