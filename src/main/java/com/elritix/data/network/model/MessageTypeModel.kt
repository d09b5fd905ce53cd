package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One message type inside MessageDataModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class MessageTypeModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "has_new")
    val hasNew: Boolean = false,
    @Json(name = "unread_count")
    val unreadCount: Int = 0,
    @Json(name = "sort")
    val sort: Int = 0
)
