package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The accounts bound to the user as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class BindAccountModel(
    @Json(name = "accounts")
    val accounts: List<BoundAccountModel> = emptyList()
)
