package com.elritix.data

import io.reactivex.functions.Function
import nb.BookShelfItem

/** Whether the book of the query is in the user's library: its shelf row is marked favourite. */
internal object GetFavoriteBookShelfMapper : Function<List<BookShelfItem>, Boolean> {
    override fun apply(rows: List<BookShelfItem>): Boolean = rows.firstOrNull()?.favorite ?: false
}
