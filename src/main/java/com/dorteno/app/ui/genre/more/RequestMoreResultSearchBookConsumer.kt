package com.dorteno.app.ui.genre.more

import app.model.CommentListData
import app.result.ComponentResource

class RequestMoreResultSearchBookConsumer(
    private val viewModel: GenreMoreViewModel
) : (ComponentResource<CommentListData>) -> Unit {
    override fun invoke(result: ComponentResource<CommentListData>) {
        viewModel.listSubject.onNext(result)
        // With no data, as after an Empty result or a failure, page stays as it was.
        viewModel.page = result.data?.nextPage ?: viewModel.page
    }
}
