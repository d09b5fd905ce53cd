package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A leaf tag inside AllTagLevel2Model. Every key may be absent and then
 * takes the default here.
 */
data class AllTagLevel3Model(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = ""
)
