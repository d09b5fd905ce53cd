package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One message inside DLMessageDataModel; book is absent for messages about no book. Every key may be absent and then
 * takes the default here.
 */
data class DLMessageModel(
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
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "target_id")
    val targetId: Int = 0,
    @Json(name = "create_time")
    val createTime: Long = 0,
    @Json(name = "expire_time")
    val expireTime: Long = 0,
    @Json(name = "book")
    val book: BookModel? = null,
    @Json(name = "extra")
    val extra: String = ""
)
