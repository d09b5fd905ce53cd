/*
 * Passes same-author books to the controller and records their book id on the fragment, but only
 * when the author's book count is nonzero.
 */
package com.dorteno.app.ui.bookdetail

import app.model.SameAuthorBooks

class OtherBooksHandler(private val fragment: BookDetailFragment) : (SameAuthorBooks) -> Unit {
    override fun invoke(samesAuthorBooks: SameAuthorBooks) {
        if (samesAuthorBooks.author.bookCount != 0) {
            fragment.pendingBookId = samesAuthorBooks.bookId
            fragment.controller.setSameAuthorBooks(samesAuthorBooks)
        }
    }
}
