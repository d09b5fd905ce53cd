/*
 * Holds one page and, each time it is called, maps that page's data items to SearchBook through
 * toSearchBook, keeping their order and count.
 */
package com.elritix.data

import app.mapper.toSearchBook
import app.model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

internal class SearchDataRepositorySearchCompletingBook11(private val pagination: PaginationModel<SearchBookModel>) :
    () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> = pagination.data.map { book ->
        book.toSearchBook()
    }
}
