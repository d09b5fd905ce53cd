/*
 * Builds a BookPage from the model's title and its books, each converted by toBook with order
 * kept.
 */
package com.elritix.data

import com.elritix.data.network.model.UpdateBookListModel
import app.mapper.toBook
import app.model.BookPage

object BookPageMapper : (UpdateBookListModel) -> BookPage {
    override fun invoke(model: UpdateBookListModel): BookPage {
        return BookPage(model.title, model.books.map { it.toBook() })
    }
}
