/*
 * Converts each stored BookEntity to a Book via BookEntityMapper.toBook, keeping order, so an
 * empty list gives an empty list.
 */
package com.elritix.data

import app.model.Book
import entity.BookEntity
import yb.BookEntityMapper

internal object GetAutoSubscribeMapper : (List<BookEntity>) -> List<Book> {
    override fun invoke(entities: List<BookEntity>): List<Book> = entities.map { BookEntityMapper.toBook(it) }
}
