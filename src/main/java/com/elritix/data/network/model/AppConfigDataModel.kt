package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The settings inside AppConfigModel. Every key may be absent and then
 * takes the default here.
 */
data class AppConfigDataModel(
    @Json(name = "personalized")
    val personalized: PersonalizedConfigModel = PersonalizedConfigModel()
)
