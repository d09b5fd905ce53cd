/*
 * Pairs the incoming Book with an extension built from the stored record looked up by getBalance()
 * and the constructor's bookId, not by any field of the book.
 */
package com.elritix.data

import app.model.Book
import app.model.BookBundle
import yb.BookEntityMapper

internal class BookAndExtensionMapper(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : (Book) -> BookBundle {
    override fun invoke(book: Book): BookBundle {
        val record = with(repository.coreStore) {
            databaseStore.getBookRecord(getBalance(), bookId)
        }
        return BookBundle(book, BookEntityMapper.toBookExtension(record))
    }
}
