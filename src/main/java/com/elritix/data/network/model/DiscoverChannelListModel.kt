package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The discover channels as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class DiscoverChannelListModel(
    @Json(name = "list")
    val list: List<DiscoverChannelModel> = emptyList()
)
