package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ChapterUnlockHintModel(
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "show")
    val show: Int = 0,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "button_text")
    val buttonText: String = "",
    @Json(name = "original_price")
    val originalPrice: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "tip")
    val tip: String = "",
    @Json(name = "count")
    val count: Int = 0
)
