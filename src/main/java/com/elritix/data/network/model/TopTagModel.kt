package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class TopTagModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "link")
    val link: String = ""
)
