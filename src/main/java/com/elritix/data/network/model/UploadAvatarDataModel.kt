package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The stored avatar inside UploadAvatarModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class UploadAvatarDataModel(
    @Json(name = "avatar")
    val avatar: String = ""
)
