package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The ad slots as the server sends them and the cache keeps them; updateTime 0 marks a config never loaded. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "update_time")
    val updateTime: Long = 0,
    @Json(name = "ads")
    val ads: List<AdsConfigItemModel> = emptyList()
)
