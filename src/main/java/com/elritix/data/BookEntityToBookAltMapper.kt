/*
 * Converts a stored BookEntity to a Book by delegating to BookEntityMapper.toBook.
 */
package com.elritix.data

import app.model.Book
import entity.BookEntity
import yb.BookEntityMapper

internal object BookEntityToBookAltMapper : (BookEntity) -> Book {
    override fun invoke(entity: BookEntity): Book = BookEntityMapper.toBook(entity)
}
