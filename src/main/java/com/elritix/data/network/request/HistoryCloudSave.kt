package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The books whose reading history is saved to the cloud. */
@JsonClass(generateAdapter = true)
class HistoryCloudSave(
    @Json(name = "books")
    val books: Array<String>
)
