/*
 * Publishes each genre-list result on stateSubject and sets page to its nextPage, falling back to
 * 0 when the result has no data.
 */
package com.dorteno.app.ui.genre.more

import app.model.CommentListData
import app.result.ComponentResource

class RequestGenreListSearchBookConsumer(
    private val viewModel: GenreMoreViewModel
) : (ComponentResource<CommentListData>) -> Unit {
    override fun invoke(result: ComponentResource<CommentListData>) {
        viewModel.stateSubject.onNext(result)
        viewModel.page = result.data?.nextPage ?: 0
    }
}
