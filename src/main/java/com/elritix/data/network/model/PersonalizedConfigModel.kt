package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The personalized setting inside AppConfigDataModel. Every key may be absent and then
 * takes the default here.
 */
data class PersonalizedConfigModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "name")
    val name: String = ""
)
