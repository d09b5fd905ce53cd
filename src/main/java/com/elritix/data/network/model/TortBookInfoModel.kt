package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One infringement report reason as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class TortBookInfoModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "url")
    val url: String = ""
)
