/*
 * Converts a list of network book models into SearchBook items one by one, keeping their order and
 * count.
 */
package com.elritix.data.search

import app.mapper.toSearchBook
import com.elritix.data.network.model.SearchBookModel
import app.model.SearchBook

internal class AuthorOtherBookMapper :
    ((List<SearchBookModel>) -> List<SearchBook>) {
    override fun invoke(it: List<SearchBookModel>): List<SearchBook> {
        return it.map { it.toSearchBook() }
    }
}
