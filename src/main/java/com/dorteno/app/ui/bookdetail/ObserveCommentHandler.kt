/*
 * Forwards each observed comment list unchanged to the view model's comment state subject.
 */
package com.dorteno.app.ui.bookdetail

import app.model.CommentListData

class ObserveCommentHandler(private val viewModel: BookDetailViewModel) : Function1<CommentListData, Unit> {
  override fun invoke(t: CommentListData) {
    viewModel.commentState.onNext(t)
  }
}
