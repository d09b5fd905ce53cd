package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The answer to a pass-code check as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class PassCodeVerifyModel(
    @Json(name = "pass_code")
    val passCode: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "message")
    val message: String = ""
)
