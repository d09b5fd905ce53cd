package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The message types and messages as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class MessageDataModel(
    @Json(name = "types")
    val types: List<MessageTypeModel> = emptyList(),
    @Json(name = "messages")
    val messages: List<NewMessageModel> = emptyList()
)
