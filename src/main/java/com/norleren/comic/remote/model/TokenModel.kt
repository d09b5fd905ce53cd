/*
 * Gson-mapped pair of strings read from refresh_token and access_token.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class TokenModel(
        @SerializedName("refresh_token")
        val refreshToken: String,
        @SerializedName("access_token")
        val accessToken: String
)
