/*
 * Converts each BookModel to a Book with toBook, keeping list order; empty input gives empty
 * output.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import app.mapper.toBook
import app.model.Book

object StoreMoreRecommendMapper : (List<BookModel>) -> List<Book> {
    override fun invoke(list: List<BookModel>): List<Book> {
        return list.map { it.toBook() }
    }
}
