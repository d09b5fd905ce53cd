package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Both tokens are required strings; neither has a default value.
 */
class TokenModel(
        @f(a = "refresh_token")
        val refreshToken: String,
        @f(a = "access_token")
        val accessToken: String
)
