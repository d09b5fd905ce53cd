package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The answer to an account binding as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class BindMessageModel(
    @Json(name = "message")
    val message: String = ""
)
