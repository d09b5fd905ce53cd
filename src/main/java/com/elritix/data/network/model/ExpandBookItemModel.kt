package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One expanded book inside ExpandBookModel. Every key may be absent and then
 * takes the default here.
 */
data class ExpandBookItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = ""
)
