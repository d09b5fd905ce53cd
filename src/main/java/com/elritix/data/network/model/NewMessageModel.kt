package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One message inside MessageDataModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class NewMessageModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "create_time")
    val createTime: Long = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "target_id")
    val targetId: Int = 0,
    @Json(name = "link")
    val link: String = "",
    @Json(name = "extra")
    val extra: String = "",
    /** "unread" until the message is read. */
    @Json(name = "status_code")
    val statusCode: String = "",
    @Json(name = "platform")
    val platform: Int = 0,
    @Json(name = "event_id")
    val eventId: String = "",
    @Json(name = "group_id")
    val groupId: String = ""
)
