package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The first four chapters of a book inside PersonalizedFilterBookModel. Every key may be absent and then
 * takes the default here.
 */
data class ChapterPreModel(
    @Json(name = "first")
    val first: ChapterPreItemModel = ChapterPreItemModel(),
    @Json(name = "second")
    val second: ChapterPreItemModel = ChapterPreItemModel(),
    @Json(name = "third")
    val third: ChapterPreItemModel = ChapterPreItemModel(),
    @Json(name = "fourth")
    val fourth: ChapterPreItemModel = ChapterPreItemModel()
)
