package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The user's state of a book, kept beside the book in the read-history cache. Every key may be absent and then
 * takes the default here.
 */
data class BookExtensionModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "currency_type")
    val currencyType: String = "",
    @Json(name = "modify_time")
    val modifyTime: Long = 0,
    @Json(name = "is_favorite")
    val isFavorite: Boolean = false,
    @Json(name = "is_free")
    val isFree: Boolean = false,
    @Json(name = "uid")
    val uid: Int = 0,
    @Json(name = "is_free_manager")
    val isFreeManager: Boolean = false,
    @Json(name = "free_mark_type")
    val freeMarkType: String = "",
    @Json(name = "end_time")
    val endTime: String = ""
)
