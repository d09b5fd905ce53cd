package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The answer to an avatar upload as the server sends it; data is absent on failure. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class UploadAvatarModel(
    @Json(name = "data")
    val data: UploadAvatarDataModel? = null
)
