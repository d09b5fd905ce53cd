package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The token of a share link as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class ShareTokenInfoModel(
    @Json(name = "token")
    val token: String = ""
)
