package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The chapters of a book to price or buy at once, with the auto-purchase flag and the purchase type. */
@JsonClass(generateAdapter = true)
class ChapterBatchModel(
    @Json(name = "book_id")
    val bookId: Int,
    @Json(name = "chapter_ids")
    val chapterIds: IntArray,
    @Json(name = "auto_buy")
    val autoBuy: Boolean = false,
    @Json(name = "type")
    val type: Int = 0
)
