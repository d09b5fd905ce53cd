package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A book search as it is sent: the page, the last id of the page before (empty for the first), the
 * keyword, the sections or category ids to search in, a tag, the word range, the sort order, the
 * category, the book status and word count chips, and the sections searched together
 * (optSection). Absent values are sent as null.
 */
@JsonClass(generateAdapter = true)
data class SearchModel(
    @Json(name = "page")
    val page: Int = 0,
    @Json(name = "last_id")
    val lastId: String = "",
    @Json(name = "keyword")
    val keyword: String = "",
    @Json(name = "category_ids")
    val categoryIds: String? = null,
    @Json(name = "tag")
    val tag: String? = null,
    @Json(name = "min_words")
    val minWords: Int? = null,
    @Json(name = "max_words")
    val maxWords: Int? = null,
    @Json(name = "sort")
    val sort: String? = null,
    @Json(name = "category")
    val category: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "word_count")
    val wordCount: String? = null,
    @Json(name = "opt_section")
    val optSection: IntArray = IntArray(0)
)
