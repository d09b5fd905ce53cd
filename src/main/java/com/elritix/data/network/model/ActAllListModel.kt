package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/** One page of all activities as the server sends it: a, the activities; b, the cursor of the next page. */
@JsonClass(generateAdapter = true)
data class ActAllListModel(
    val a: List<ActAllModel> = emptyList(),
    val b: String = ""
)
