package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One limited-free book inside PreferenceBookListModel. Every key may be absent and then
 * takes the default here.
 */
data class FreeBookModel(
    @Json(name = "cover")
    val cover: BookCoverModel? = null,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "author")
    val author: String = "",
    @Json(name = "join_time")
    val joinTime: Long = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "rank")
    val rank: Int = 0,
    @Json(name = "update_time")
    val updateTime: Long = 0
)
