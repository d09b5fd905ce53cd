package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One collected book list inside LibraryBookListModel. Every key may be absent and then
 * takes the default here.
 */
data class LibraryListModel(
    @Json(name = "info")
    val info: LibraryListInfoModel = LibraryListInfoModel(),
    @Json(name = "books")
    val books: List<BookModel> = emptyList()
)
