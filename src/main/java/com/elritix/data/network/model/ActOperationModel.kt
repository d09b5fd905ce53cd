package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ActOperationModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "position")
    val position: Int = 0,
    @Json(name = "color")
    val color: String = "",
    @Json(name = "button_text")
    val buttonText: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "extra")
    val extra: String = "",
    @Json(name = "pop_position")
    val popPosition: Int = 0,
    @Json(name = "event_id")
    val eventId: String = "",
    @Json(name = "group_id")
    val groupId: Int = 0
)
