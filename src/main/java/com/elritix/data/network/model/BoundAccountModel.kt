package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One bound account inside BindAccountModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class BoundAccountModel(
    @Json(name = "platform")
    val platform: String = "",
    @Json(name = "account")
    val account: String = ""
)
