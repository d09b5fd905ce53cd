/*
 * On a failed like request, clears isVoting and first emits the unchanged pair as a success, so
 * observers get the item with voting cleared and its counts untouched. It then emits a
 * ComponentError built from the throwable.
 */
package com.dorteno.app.ui.comment

import commentmodel.Comment
import app.result.ComponentResource
import app.result.ComponentError
import app.result.SuccessState
import util.FunctionInvoker

internal class VoteCommentErrorAction(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val data: Pair<Int, Comment>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        comment.isVoting = false
        viewModel.voteSubject.onNext(ComponentResource(SuccessState, data))
        viewModel.voteSubject.onNext(
            ComponentResource(ComponentError(FunctionInvoker.errorCode(e, e), FunctionInvoker.errorDesc(e, "desc")), null)
        )
    }
}
