package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class MemberPrivilegeModel(
    @Json(name = "img_url")
    val img_url: String = "",
    @Json(name = "text")
    val text: String = ""
)
