package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The answer to an e-mail check as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class EmailCheckModel(
    @Json(name = "result")
    val result: Int = 0
)
