package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One channel inside DiscoverChannelListModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class DiscoverChannelModel(
    @Json(name = "channel_id")
    val channelId: String = "",
    @Json(name = "name")
    val name: String = ""
)
