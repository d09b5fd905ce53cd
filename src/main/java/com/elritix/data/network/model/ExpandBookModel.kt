package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The pair of books inside PersonalizedExpandBookModel. Every key may be absent and then
 * takes the default here.
 */
data class ExpandBookModel(
    @Json(name = "man")
    val man: ExpandBookItemModel = ExpandBookItemModel(),
    @Json(name = "woman")
    val woman: ExpandBookItemModel = ExpandBookItemModel()
)
