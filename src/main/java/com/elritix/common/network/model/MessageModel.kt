package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The answer of an API call that returns no data: a result code and its message. */
@JsonClass(generateAdapter = true)
data class MessageModel(
    val code: Int = 0,
    @Json(name = "desc") val message: String = ""
)
