package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book with the user's state of it, as the read-history cache keeps them. Every key may be absent and then
 * takes the default here.
 */
data class BookAndExtensionModel(
    @Json(name = "book")
    val book: BookModel = BookModel(),
    @Json(name = "extension")
    val extension: BookExtensionModel = BookExtensionModel()
)
