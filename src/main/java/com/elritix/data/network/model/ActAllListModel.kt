package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/** One page of all activities as the server sends it: the activities and the cursor of the next page. */
@JsonClass(generateAdapter = true)
data class ActAllListModel(
    val list: List<ActAllModel> = emptyList(),
    val nextId: String = ""
)
