package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A list of selected books as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class SelectBookListModel(
    @Json(name = "list")
    val list: List<SelectBookModel> = emptyList()
)
