package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The reading preferences offered to the user as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class PreferenceModel(
    @Json(name = "labels")
    val labels: List<PreferenceLabelModel> = emptyList()
)
