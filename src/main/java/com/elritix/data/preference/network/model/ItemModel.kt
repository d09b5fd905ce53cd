/*
 * Holds one tag entry from the JSON, with snake_case keys. Every field has a default of 0 or an
 * empty string.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemModel(
    @Json(name = "is_select")
    val isSelect: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "tag_title")
    val tagTitle: String = "",
    @Json(name = "tag_type")
    val tagType: Int = 0,
    @Json(name = "tag_value")
    val tagValue: String = ""
)
