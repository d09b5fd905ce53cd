/*
 * Builds a SearchHotBookResult from the network model, passing total and hasMore through unchanged
 * and mapping each data item to SearchBook with toSearchBook.
 */
package com.elritix.data

import app.mapper.toSearchBook
import app.model.SearchHotBookResult
import com.elritix.data.network.model.SearchHotBookModel

internal object SearchDataRepositorySearchHotBook2 :
    (SearchHotBookModel) -> SearchHotBookResult {
    override fun invoke(it: SearchHotBookModel): SearchHotBookResult = SearchHotBookResult(
        it.total,
        it.hasMore,
        it.data.map { book -> book.toSearchBook() })

}
