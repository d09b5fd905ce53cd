/*
 * On a failed like request, clears the comment's voting flag and notifies the report subject
 * twice: first a success carrying the unchanged pair, then an error resource.
 */
package com.dorteno.app.ui.bookdetail

import commentmodel.Comment
import util.FunctionInvoker
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState

class VoteCommentErrorHandler(private val comment:Comment,private val viewModel: BookDetailViewModel,private val pair:Pair<Int,Comment>):
  Function1<Throwable, Unit> {
  override fun invoke(e: Throwable) {
    // The flag is cleared first, so the comment is no longer marked as voting.
    comment.isVoting = false
    viewModel.reportSubject.onNext(ComponentResource(SuccessState, pair))
    // This is emitted after the success, so observers see the error last.
    viewModel.reportSubject.onNext(ComponentResource(ComponentError(FunctionInvoker.errorCode(e, e), FunctionInvoker.errorDesc(e, "desc")), null))
  }
}
