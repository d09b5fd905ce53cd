package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * A dedicated coupon offer as the server sends it; book or event may be absent. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class DedicatedDataModel(
    @Json(name = "book")
    val book: DedicatedBookModel? = null,
    @Json(name = "event")
    val event: DedicatedEventModel? = null
)
