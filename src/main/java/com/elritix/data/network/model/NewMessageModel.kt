package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One message inside MessageDataModel. Every key may be absent and then
 * takes the default here.
 */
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
    val extra: String = ""
)
