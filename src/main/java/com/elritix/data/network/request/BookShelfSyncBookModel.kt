package com.elritix.data.network.request

import app.sync.ShelfSyncItem
import com.squareup.moshi.Json

/** A book in the bookshelf sync request, with its place and the chapter read last. */
data class BookShelfSyncBookModel(
    @Json(name = "book_id")
    val bookId: Int,
    @Json(name = "sort")
    val sortIndex: Int,
    @Json(name = "chapter_id")
    val chapterId: Int,
    @Json(name = "update_time")
    val updateTime: Long
) : ShelfSyncItem
