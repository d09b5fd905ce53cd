package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One ranking tab with its selects, inside RankingTabListModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class RankingTabModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "selects")
    val selects: List<RankingSelectModel> = emptyList(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "icon_active")
    val iconActive: String = ""
)
