/*
 * Maps the JSON section_ids list into the sections IntArray, which is empty when the key is
 * absent.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SectionsModel(
    @Json(name = "section_ids") val sections: IntArray = intArrayOf()
)
