package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The messages to delete at once. */
@JsonClass(generateAdapter = true)
class BatchMessageModel(
    @Json(name = "ids")
    val ids: IntArray
)
