/*
 * Maps the JSON class_ids list into an IntArray of integer ids, which is empty when the key is
 * absent.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ReadPrefersModel(
    @Json(name = "class_ids") val classIds: IntArray = intArrayOf(),
)
