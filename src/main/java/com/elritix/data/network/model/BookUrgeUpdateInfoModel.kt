package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * How often readers urged a book's update, as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class BookUrgeUpdateInfoModel(
    @Json(name = "urge_count")
    val urgeCount: Int = 0,
    @Json(name = "update_text")
    val updateText: String = ""
)
