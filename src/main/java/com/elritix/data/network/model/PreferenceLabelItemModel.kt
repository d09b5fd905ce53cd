package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One preference inside PreferenceLabelModel. Every key may be absent and then
 * takes the default here.
 */
data class PreferenceLabelItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "selected")
    val selected: Boolean = false
)
