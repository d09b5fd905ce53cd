package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The book classes the user can prefer, as the server sends them. A missing key decodes to the
 * default.
 */
@JsonClass(generateAdapter = true)
data class ReadingPrefersModel(
    @Json(name = "prefers")
    val prefers: List<ReadingPrefersItemModel> = emptyList()
)

/** One class: its id, its name and whether the user prefers it (1) or not (0). */
@JsonClass(generateAdapter = true)
data class ReadingPrefersItemModel(
    @Json(name = "class_id")
    val id: Int = 0,
    @Json(name = "class_name")
    val title: String = "",
    @Json(name = "preferred")
    val value: Int = 0
)
