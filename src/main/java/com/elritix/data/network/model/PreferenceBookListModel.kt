package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The books picked by the user's preferences as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class PreferenceBookListModel(
    @Json(name = "books")
    val books: List<BookModel> = emptyList(),
    @Json(name = "free_books")
    val freeBooks: List<FreeBookModel> = emptyList(),
    @Json(name = "acts")
    val acts: List<ActAllModel> = emptyList(),
    @Json(name = "page")
    val page: Int = 0,
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "tags")
    val tags: List<String> = emptyList()
)
