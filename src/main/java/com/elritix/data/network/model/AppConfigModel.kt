package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The app's settings as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class AppConfigModel(
    @Json(name = "config")
    val config: AppConfigDataModel = AppConfigDataModel()
)
