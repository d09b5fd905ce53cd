package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * An author with a page of their books as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class SameAuthorBooksModel(
    @Json(name = "author")
    val author: AuthorModel = AuthorModel(),
    @Json(name = "books")
    val books: List<BookModel> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "has_more")
    val hasMore: Boolean = false
)
