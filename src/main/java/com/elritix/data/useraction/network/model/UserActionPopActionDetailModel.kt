package com.elritix.data.useraction.network.model

import com.elritix.data.network.model.BookModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One user action pop as the server sends it; times in seconds, areas as left, top, right, bottom. */
@JsonClass(generateAdapter = true)
data class UserActionPopActionDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "layout_type")
    val layoutType: Int = 0,
    @Json(name = "show_mode")
    val showMode: Int = 0,
    @Json(name = "interval")
    val interval: Long = 0,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "check_text")
    val checkText: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "pop_position")
    val popPosition: String = "",
    @Json(name = "event_id")
    val eventId: String = "",
    @Json(name = "group_id")
    val groupId: String = "",
    @Json(name = "cancel_area")
    val cancelArea: List<Float> = emptyList(),
    @Json(name = "confirm_area")
    val confirmArea: List<Float> = emptyList(),
    @Json(name = "books")
    val books: List<BookModel> = emptyList()
)
