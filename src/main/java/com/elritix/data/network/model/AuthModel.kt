package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The answer of every sign-in route: the signed-in user and the token that signs later calls.
 * Both keys may be absent and then take the default here.
 */
@JsonClass(generateAdapter = true)
data class AuthModel(
    val user: UserModel = UserModel(),
    val token: String = ""
)
