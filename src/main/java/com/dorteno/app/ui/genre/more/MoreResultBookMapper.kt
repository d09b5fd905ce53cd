/*
 * Wraps a fetched book page in a resource, or signals that paging has ended when the page reports
 * a negative next page.
 */
package com.dorteno.app.ui.genre.more

import resource.Resource
import resource.ResourceState
import app.model.Book
import sa.BookPage

object MoreResultBookMapper : (BookPage<Book>) -> Resource<BookPage<Book>> {

    override fun invoke(bookPage: BookPage<Book>): Resource<BookPage<Book>> {
        // A null nextPage counts as 0 and still yields the page; only a negative value, such as
        // -1, yields NoMore.
        return if ((bookPage.nextPage ?: 0) < 0) {
            Resource(ResourceState.NoMore)
        } else {
            Resource(bookPage)
        }
    }
}
