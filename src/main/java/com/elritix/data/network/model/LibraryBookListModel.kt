package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The book lists the user collected as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class LibraryBookListModel(
    @Json(name = "list")
    val list: List<LibraryListModel> = emptyList()
)
