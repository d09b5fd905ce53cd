package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ActOperationListModel(
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "operations")
    val operations: List<ActOperationModel> = emptyList()
)
