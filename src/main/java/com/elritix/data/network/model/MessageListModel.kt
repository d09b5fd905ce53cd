package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One message of the list as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class MessageListModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "time")
    val time: Long = 0,
    @Json(name = "type")
    val type: Int = 0
)
