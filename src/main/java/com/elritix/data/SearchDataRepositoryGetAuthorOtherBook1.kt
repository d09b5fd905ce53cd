/*
 * Maps each network SearchBookModel in a list to a SearchBook through toSearchBook, keeping order
 * and length, so an empty input gives an empty list.
 */
package com.elritix.data

import app.mapper.toSearchBook
import app.model.SearchBook
import com.elritix.data.network.model.SearchBookModel

internal object SearchDataRepositoryGetAuthorOtherBook1 : (List<SearchBookModel>) -> List<SearchBook> {
    override fun invoke(it: List<SearchBookModel>): List<SearchBook> = it.map { book ->
        book.toSearchBook()
    }
}
