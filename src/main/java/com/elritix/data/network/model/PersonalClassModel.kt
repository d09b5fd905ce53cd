package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One class inside PersonalTagAndClassListModel; personality 1 marks it as chosen. Every key may be absent and then
 * takes the default here.
 */
data class PersonalClassModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "personality")
    val personality: Int = 0
)
