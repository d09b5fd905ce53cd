package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The pops of one page, keyed by the moment they show at; [enabled] marks a page to fetch again. */
@JsonClass(generateAdapter = true)
data class UserActionPopDataModel(
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "actions")
    val actions: Map<String, UserActionPopActionDetailModel> = emptyMap()
)
