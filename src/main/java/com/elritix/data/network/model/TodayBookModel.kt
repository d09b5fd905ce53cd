package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One book inside BookDetailTodayBookModel. Every key may be absent and then
 * takes the default here.
 */
data class TodayBookModel(
    @Json(name = "cover")
    val cover: BookCoverModel = BookCoverModel(),
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "count")
    val count: Int = 0
)
