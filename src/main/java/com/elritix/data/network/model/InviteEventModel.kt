package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The state of an invite event as the server sends it; data is absent without an inviter. Every key may be absent and then
 * takes the default here.
 */
data class InviteEventModel(
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "data")
    val data: InviteEventDataModel? = null,
    @Json(name = "message")
    val message: String = ""
)
