package com.elritix.data

import nb.BookShelfItem

/** Whether the book of the query is in the user's library: its shelf row is marked favourite. */
internal object GetFavoriteBookShelfMapper : (List<BookShelfItem>) -> Boolean {
    override fun invoke(rows: List<BookShelfItem>): Boolean = rows.firstOrNull()?.favorite ?: false
}
