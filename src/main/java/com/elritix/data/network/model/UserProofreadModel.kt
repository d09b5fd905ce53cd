package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * Whether the user may proofread, as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class UserProofreadModel(
    @Json(name = "access")
    val access: Boolean = false
)
