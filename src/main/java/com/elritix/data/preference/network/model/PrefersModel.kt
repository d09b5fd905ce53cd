/*
 * Maps a selection group to select_type and section integers plus a select list of tag entries;
 * none has a default, so Moshi's generated adapter rejects JSON missing any key.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class PrefersModel(
    @Json(name = "select_type") val selectType: Int,
    @Json(name = "section") val section: Int,
    @Json(name = "select") val select: List<PrefersItemModel>,
)
