package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The books whose reading history is removed from the cloud. */
@JsonClass(generateAdapter = true)
class HistoryCloudDelete(
    @Json(name = "books")
    val books: Array<String>
)
