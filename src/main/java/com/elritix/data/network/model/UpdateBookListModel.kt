package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A titled list of updated books as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class UpdateBookListModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "books")
    val books: List<BookModel> = emptyList()
)
