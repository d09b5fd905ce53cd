package com.dorteno.app.ui.library

import app.model.Book

/**
 * Predicate that passes only a non-empty list of books.
 */
object SaveBooksNotEmpty : (List<Book>) -> Boolean {
    override fun invoke(p1: List<Book>): Boolean {
        return p1.isNotEmpty()
    }
}
