package com.dorteno.app.ui.bookdetail

import commentmodel.Comment
import app.result.ComponentResource
import app.result.SuccessState

class VoteCommentSuccessHandler(private val comment:Comment,private val viewModel: BookDetailViewModel,private val pair:Pair<Int, Comment>):
  Function1<Boolean, Unit> {
  /** The like request's answer (true once the server took it) is not read. */
  override fun invoke(done: Boolean) {
    // The in-progress flag is cleared before the counts change.
    comment.isVoting = false
    // isLiked is read before likeStatus is set, so it gives the pre-vote state; for example, liked
    // with 5 becomes 0 and 4.
    if (comment.isLiked()) {
      comment.likeStatus = 0
      comment.likeNum--
    } else {
      comment.likeStatus = 1
      comment.likeNum++
    }
    // Emits the original position and comment pair after the local update.
    viewModel.reportSubject.onNext(ComponentResource(SuccessState, pair))
  }
}
