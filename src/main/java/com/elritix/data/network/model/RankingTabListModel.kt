package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The ranking tabs as the server sends them. Every key may be absent and then takes the default
 * here.
 */
@JsonClass(generateAdapter = true)
data class RankingTabListModel(
    @Json(name = "tabs")
    val tabs: List<RankingTabModel> = emptyList()
)
