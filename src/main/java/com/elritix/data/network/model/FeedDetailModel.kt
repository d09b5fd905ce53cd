package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One feedback with the reply to it as the server sends it; either may be absent. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class FeedDetailModel(
    @Json(name = "reply")
    val reply: FeedReplyModel? = null,
    @Json(name = "feed")
    val feed: UserFeedModel? = null
)
