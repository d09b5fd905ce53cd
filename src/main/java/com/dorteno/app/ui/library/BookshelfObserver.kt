/*
 * Forwards each emitted bookshelf list to the fragment's updateBookList.
 */
package com.dorteno.app.ui.library

import app.model.ExtendBookShelf

internal class BookshelfObserver(private val fragment: LibraryFragment) : (List<ExtendBookShelf>) -> Unit{
    override fun invoke(p1: List<ExtendBookShelf>) {
        fragment.updateBookList(p1)
    }
}
