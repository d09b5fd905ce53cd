package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The answer to a monthly-ticket vote as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class VoteMonTicketModel(
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "total")
    val total: Int = 0
)
