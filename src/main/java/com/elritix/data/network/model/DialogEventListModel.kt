package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class DialogEventListModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "events")
    val events: List<DialogEventModel> = emptyList()
)
