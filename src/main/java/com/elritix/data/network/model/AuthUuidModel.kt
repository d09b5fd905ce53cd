package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of a device (UUID) sign-in: the device id, the id of the last signed-in user and the
 * signature of that user's token.
 */
@JsonClass(generateAdapter = true)
data class AuthUuidModel(
    @Json(name = "uuid")
    val uuid: String = "",
    @Json(name = "last_id")
    val lastId: Long = 0,
    @Json(name = "token_sign")
    val tokenSign: String = ""
)
