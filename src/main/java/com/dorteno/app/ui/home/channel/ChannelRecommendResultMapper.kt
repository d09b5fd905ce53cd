package com.dorteno.app.ui.home.channel

import resource.Resource
import resource.ResourceState
import app.model.Book

/**
 * Turns a loaded book list into a resource. A non-empty list becomes data.
 */
internal object ChannelRecommendResultMapper : (List<Book>) -> Resource<List<Book>> {
    // An empty list is reported as the empty state instead of as data
    override fun invoke(books: List<Book>): Resource<List<Book>> = if (books.isEmpty()) {
        Resource(ResourceState.Empty)
    } else {
        Resource(books)
    }
}
