package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One personalized section inside PersonalizedBookModel. Every key may be absent and then
 * takes the default here.
 */
data class PersonalizedBookItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "recommend")
    val recommend: StoreRecommendModel? = null
)
