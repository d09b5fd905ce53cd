/*
 * Wraps every discount page list as a data resource, even when empty.
 */
package com.dorteno.app.ui.home.discount

import resource.Resource
import model.BookList

internal object MoreDiscountPageMapper : (BookList) -> Resource<BookList> {
    override fun invoke(bookList: BookList): Resource<BookList> = Resource(bookList)
}
