package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The reward tasks whose rewards are claimed. */
@JsonClass(generateAdapter = true)
class WelfareReceiveModel(
    @Json(name = "ids")
    val ids: List<Int>
)
