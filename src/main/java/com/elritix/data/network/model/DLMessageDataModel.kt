package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The message types and messages of the message centre as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class DLMessageDataModel(
    @Json(name = "types")
    val types: List<MessageTypeModel> = emptyList(),
    @Json(name = "messages")
    val messages: List<DLMessageModel> = emptyList()
)
