package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class SimpleChapterModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "index")
    val index: Int = 0,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "vip")
    val vip: Int = 0
)
