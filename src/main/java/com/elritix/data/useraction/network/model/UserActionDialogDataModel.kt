package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The user action pops of every page ([pops], keyed by page) and when they expire ([timestamp], seconds). */
@JsonClass(generateAdapter = true)
data class UserActionDialogDataModel(
    @Json(name = "timestamp")
    val timestamp: Long = 0,
    @Json(name = "pops")
    val pops: Map<String, UserActionPopDataModel> = emptyMap()
)
