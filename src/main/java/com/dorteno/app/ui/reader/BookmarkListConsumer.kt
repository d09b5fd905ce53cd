/*
 * Publishes a loaded bookmark list to the bookmark subject as a resource.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import app.model.Bookmark
import app.result.ComponentResource
import app.result.EmptyState
import app.result.SuccessState

class BookmarkListConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (List<Bookmark>) -> Unit {
    override fun invoke(bookmarks: List<Bookmark>) {
        // An empty list emits the empty state with a null payload instead of a success with no
        // items. A non-empty list is emitted as success and carries the list.
        if (bookmarks.isEmpty()) {
                    viewModel.bookmarkActionSubject.onNext(ComponentResource(EmptyState, null))
                } else {
                    viewModel.bookmarkActionSubject.onNext(ComponentResource(SuccessState, bookmarks))
                }
    }
}
