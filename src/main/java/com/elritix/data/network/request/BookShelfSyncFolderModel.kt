package com.elritix.data.network.request

import app.sync.ShelfSyncItem
import com.squareup.moshi.Json

/** A bookshelf folder in the sync request, with the books it holds. */
data class BookShelfSyncFolderModel(
    @Json(name = "name")
    val name: String,
    @Json(name = "sort")
    val sortIndex: Int,
    @Json(name = "update_time")
    val updateTime: Long,
    @Json(name = "books")
    val books: ArrayList<BookShelfSyncBookModel>
) : ShelfSyncItem
