package com.dorteno.app.ui.genre.more

import app.result.ComponentResource
import app.model.CommentListData

class MoreResultBookSubscriber(private val viewModel: GenreMoreViewModel) :
    (ComponentResource<CommentListData>) -> Unit {

    /**
     * Publishes first, then stores nextPage. Missing data or a null nextPage resets page to
     * 0.
     */
    override fun invoke(bookPage: ComponentResource<CommentListData>) {
        viewModel.listSubject.onNext(bookPage)
        viewModel.page = bookPage.data?.nextPage ?: 0
    }
}
