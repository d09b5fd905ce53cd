/*
 * Pushes a first-page search result to the state stream and resets the page counter from it.
 */
package com.dorteno.app.ui.home.tag

import app.model.CommentListData
import app.result.ComponentResource

/** searchBook / requestSearchResult 第3层 doOnSuccess */
internal class SearchResultPublisher(private val viewModel: TagSearchViewModel) : (ComponentResource<CommentListData>) -> Unit {
    override fun invoke(result: ComponentResource<CommentListData>) {
        viewModel.stateSubject.onNext(result)
        // With no data, as after EmptyState or LoadingState2, pageNumber becomes 0, while the
        // load-more publisher keeps the current page.
        viewModel.pageNumber = result.data?.nextPage ?: 0
    }
}
