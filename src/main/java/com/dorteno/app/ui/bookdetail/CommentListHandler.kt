/*
 * Passes each loaded comment list straight on to the view model's comment state subject,
 * unchanged.
 */
package com.dorteno.app.ui.bookdetail

import app.model.CommentListData

class CommentListHandler(private val viewModel: BookDetailViewModel) : Function1<CommentListData, Unit> {
    override fun invoke(commentListData: CommentListData) {
        viewModel.commentState.onNext(commentListData)
    }
}
