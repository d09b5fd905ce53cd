/*
 * Builds a BookDetailTodayBook from the model: each entry becomes a TodayBook whose cover URL is
 * wrapped in a BookCover, the results are copied into a new ArrayList, and posId is passed
 * through.
 */
package com.elritix.data

import model.BookCover
import app.model.BookDetailTodayBook
import app.model.TodayBook
import com.elritix.data.network.model.BookDetailTodayBookModel

object GetBookDetailTodayBooksLambda : (BookDetailTodayBookModel) -> BookDetailTodayBook {
    override fun invoke(todayBooks: BookDetailTodayBookModel) =
        BookDetailTodayBook(ArrayList(todayBooks.list.map {
            TodayBook(BookCover(it.cover.url), it.id, it.name, it.count)
        }), todayBooks.posId)
}
