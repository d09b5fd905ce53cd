/*
 * Maps every BookModel to a Book with the toBook extension, keeping list order.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import app.mapper.toBook
import app.model.Book

internal object BookBatchMapper : (List<BookModel>) -> List<Book> {
    override fun invoke(models: List<BookModel>): List<Book> = models.map { it.toBook() }
}
