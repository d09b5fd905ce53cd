package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply inside FeedDetailModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class FeedReplyModel(
    @Json(name = "content")
    val content: String = "",
    @Json(name = "nickname")
    val nickname: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "time")
    val time: Long = 0,
    @Json(name = "images")
    val images: List<String> = emptyList()
)
