/*
 * Turns one BookEntity into a Book; all the work happens in BookEntityMapper.toBook.
 */
package com.elritix.data

import app.model.Book
import entity.BookEntity
import yb.BookEntityMapper

internal object BookEntityToBookMapper : (BookEntity) -> Book {
    override fun invoke(entity: BookEntity): Book = BookEntityMapper.toBook(entity)
}
