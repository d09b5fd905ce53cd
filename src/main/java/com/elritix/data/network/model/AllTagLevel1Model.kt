package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A top-level tag with its children inside PersonalizedAllTagModel. Every key may be absent and then
 * takes the default here.
 */
data class AllTagLevel1Model(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "children")
    val children: List<AllTagLevel2Model> = emptyList()
)
