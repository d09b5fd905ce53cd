package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The personal tags and classes as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class PersonalTagAndClassListModel(
    @Json(name = "nums")
    val nums: Int = 0,
    @Json(name = "list")
    val list: List<String> = emptyList(),
    @Json(name = "classes")
    val classes: List<PersonalClassModel> = emptyList()
)
