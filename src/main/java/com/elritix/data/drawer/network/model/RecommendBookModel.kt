/*
 * Describes one recommended book read from JSON; book_id, book_name and book_cover must be
 * present, while a missing trace_id takes its declared default.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class RecommendBookModel(
    @Json(name = "book_id")
    val bookId: Int,
    @Json(name = "book_name")
    val bookName: String,
    @Json(name = "book_cover")
    val bookCover: ImageModel,
    @Json(name = "trace_id")
    val traceId: String = "",
)
