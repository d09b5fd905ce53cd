/*
 * Wraps a recommended book list in a resource, turning an empty list into the Empty state instead
 * of data.
 */
package com.dorteno.app.ui.home

import resource.Resource
import resource.ResourceState
import app.model.Book

object RecommendResultMapper : (List<Book>) -> Resource<List<Book>> {
    override fun invoke(it: List<Book>): Resource<List<Book>> = if (it.isEmpty()) {
        Resource(ResourceState.Empty)
    } else {
        Resource(it)
    }
}
