/*
 * Builds a SameAuthorBooks from the network model: the author goes through toAuthor, each book
 * through toBook in order, and total and hasMore pass through unchanged.
 */
package com.elritix.data

import app.mapper.toAuthor
import app.mapper.toBook
import app.model.SameAuthorBooks
import com.elritix.data.network.model.SameAuthorBooksModel

internal object SearchDataRepositoryGetSameAuthorBooks1 : (SameAuthorBooksModel) -> SameAuthorBooks {
    override fun invoke(it: SameAuthorBooksModel): SameAuthorBooks = SameAuthorBooks(
        it.author.toAuthor(),
        it.books.map { book -> book.toBook() },
        it.total,
        it.hasMore
    )
}
