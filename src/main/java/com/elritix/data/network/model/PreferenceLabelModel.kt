package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One group of preferences inside PreferenceModel. Every key may be absent and then
 * takes the default here.
 */
data class PreferenceLabelModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "items")
    val items: List<PreferenceLabelItemModel> = emptyList()
)
