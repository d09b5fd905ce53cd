package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The detail of a book list as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class BookListDetailModel(
    @Json(name = "detail")
    val detail: ListDetailModel = ListDetailModel()
)
