package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One menu entry of the user centre as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class MotionMenuModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "subtitle")
    val subtitle: String = "",
    @Json(name = "badge")
    val badge: String = "",
    @Json(name = "align")
    val align: String = ""
)
