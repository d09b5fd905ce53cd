package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class FirstBuyModel(
    @Json(name = "value_num")
    val value_num: Int = 0,
    @Json(name = "unit")
    val unit: String = "",
    @Json(name = "sufix")
    val sufix: String = ""
)
