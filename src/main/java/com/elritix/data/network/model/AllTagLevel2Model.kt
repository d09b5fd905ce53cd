package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A second-level tag with its children inside AllTagLevel1Model. Every key may be absent and then
 * takes the default here.
 */
data class AllTagLevel2Model(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "children")
    val children: List<AllTagLevel3Model> = emptyList()
)
