package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One feedback with the reply to it as the server sends it; either may be absent. Every key may be absent and then
 * takes the default here.
 */
data class FeedDetailModel(
    @Json(name = "reply")
    val reply: FeedReplyModel? = null,
    @Json(name = "feed")
    val feed: UserFeedModel? = null
)
