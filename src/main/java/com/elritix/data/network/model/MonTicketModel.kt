package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The user's monthly tickets as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class MonTicketModel(
    @Json(name = "count")
    val count: Int = 0
)
