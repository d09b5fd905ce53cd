package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A ranking type as the server sends it. Every key may be absent and then takes the default here.
 */
data class RankNameModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = ""
)
