/*
 * Wraps a page of search books in a Resource, or a NoMore state once paging has ended.
 */
package com.dorteno.app.ui.home.tag

import model.PageData
import app.model.SearchBook
import resource.Resource
import resource.ResourceState

object SearchMoreBookMapper : (PageData<SearchBook>) -> Resource<PageData<SearchBook>> {
    override fun invoke(it: PageData<SearchBook>): Resource<PageData<SearchBook>> {
        val nextPage = it.nextPage
        // A null nextPage still returns the page; only a negative one means no more.
        return if (nextPage != null && nextPage < 0) {
            Resource(ResourceState.NoMore)
        } else {
            Resource(it)
        }
    }
}
