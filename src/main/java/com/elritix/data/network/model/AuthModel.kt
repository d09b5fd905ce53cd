package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The answer of every sign-in route: the signed-in user and the token that signs later calls.
 * Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class AuthModel(
    val user: UserModel = UserModel(),
    val token: String = "",
    /** The login type; types 1 and 2 have account data to migrate on their first sign-in. */
    val type: Int = 0
)
