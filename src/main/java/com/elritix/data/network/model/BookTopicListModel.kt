package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book topic with its books as the server sends it; topic may be absent. Every key may be absent and then
 * takes the default here.
 */
data class BookTopicListModel(
    @Json(name = "topic")
    val topic: BookTopicModel? = null,
    @Json(name = "topics")
    val topics: List<TopicBookModel> = emptyList()
)
