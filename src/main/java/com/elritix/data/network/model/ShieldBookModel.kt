package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The shielded chapters of one book inside ShieldListModel. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ShieldBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapters")
    val chapters: List<Int> = emptyList()
)
