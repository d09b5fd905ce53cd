/*
 * Maps a recommendation page to a resource. An empty list becomes EmptyState with null data, and
 * any other list becomes SuccessState carrying the list as it is.
 */
package com.dorteno.app.ui.home

import app.model.Book
import app.result.ComponentResource
import app.result.EmptyState
import app.result.SuccessState

class MoreRecommendsResultMapper: Function1<List<@JvmSuppressWildcards Book>, ComponentResource<List<@JvmSuppressWildcards Book>>> {
    override fun invoke(it: List<Book>): ComponentResource<List<Book>> =
        if (it.isEmpty()) ComponentResource(EmptyState, null) else ComponentResource(
            SuccessState, it
        )
}
