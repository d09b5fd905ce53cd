package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class AdsConfigsModel(
    @Json(name = "configs")
    val configs: Map<String, AdConfigModel> = emptyMap()
)
