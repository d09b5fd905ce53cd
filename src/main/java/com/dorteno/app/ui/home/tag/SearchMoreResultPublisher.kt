package com.dorteno.app.ui.home.tag

import app.model.CommentListData
import app.result.ComponentResource

/** searchMoreBook / requestMoreData 第3层 doOnSuccess */
internal class SearchMoreResultPublisher(private val viewModel: TagSearchViewModel) : (ComponentResource<CommentListData>) -> Unit {
    override fun invoke(result: ComponentResource<CommentListData>) {
        viewModel.filterSubject.onNext(result)
        // Keeps the current page when the result has no data, for example after the EmptyState mapping.
        viewModel.pageNumber = result.data?.nextPage ?: viewModel.pageNumber
    }
}
