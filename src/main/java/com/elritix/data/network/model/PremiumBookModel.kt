package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class PremiumBookModel(
    @Json(name = "cover")
    val cover: BookCoverModel? = null,
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "chapter")
    val chapter: Int = 0,
    @Json(name = "price_amount")
    val price_amount: Int = 0
)
