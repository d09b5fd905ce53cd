package com.elritix.data

import io.reactivex.functions.Function
import nb.BookShelfItem

/** Whether the book of the query is in the user's library: the user's shelf holds a row for it. */
internal object GetFavoriteBookShelfMapper : Function<List<BookShelfItem>, Boolean> {
    override fun apply(rows: List<BookShelfItem>): Boolean = rows.isNotEmpty()
}
