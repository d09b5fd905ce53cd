package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One quick-access entry of the bookshelf drawer; the two rectangles are the cancel and confirm
 * areas of its image as left, top, right, bottom.
 */
@JsonClass(generateAdapter = true)
data class ShelfQuickModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "pop_position")
    val popPosition: Int = 0,
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "cancel_rect")
    val cancelRectF: FloatArray = FloatArray(0),
    @Json(name = "confirm_rect")
    val confirmRectF: FloatArray = FloatArray(0),
    @Json(name = "display_time")
    val displayTime: Long = 0,
)
