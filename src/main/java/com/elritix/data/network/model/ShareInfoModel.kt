package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * What a share of a book carries, as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ShareInfoModel(
    @Json(name = "share_url")
    val shareUrl: String = "",
    @Json(name = "share_text")
    val shareText: String = "",
    @Json(name = "facebook")
    val facebook: String = "",
    @Json(name = "google")
    val google: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "url")
    val url: String = ""
)
