/*
 * Maps the page's data to SearchBook items; nothing is converted until invoke is called, and empty
 * data gives an empty list.
 */
package com.elritix.data

import app.mapper.toSearchBook
import app.model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

class GetGenreListItemsLambda(private val page: PaginationModel<SearchBookModel>) :
    () -> List<SearchBook> {
    override fun invoke() = page.data.map { it.toSearchBook() }
}
