package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The body of an email sign-in: the address and the password. */
@JsonClass(generateAdapter = true)
data class AuthEmailModel(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String
)
