package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class UserFeedModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "time")
    val time: Long = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "reply")
    val reply: String = "",
    @Json(name = "images")
    val images: List<String> = emptyList(),
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "read")
    val read: Boolean = false,
    @Json(name = "nickname")
    val nickname: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "reply_count")
    val replyCount: Int = 0
)
