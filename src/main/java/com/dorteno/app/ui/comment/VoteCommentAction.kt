/*
 * Sends a like toggle for the pair's comment, requesting the opposite of isLiked.
 * VoteCommentSuccessAction or VoteCommentErrorAction then updates the state, and the subscription
 * is added to the view model's disposables.
 */
package com.dorteno.app.ui.comment

import commentmodel.Comment

internal class VoteCommentAction(private val viewModel: CommentViewModel) : (Pair<Int, Comment>) -> Unit {
    override fun invoke(data: Pair<Int, Comment>) {
        viewModel.apply {
            val comment = data.second
            val disposable = commentRepo.submitCommentLike(comment.id, !comment.isLiked())
                .doOnSuccess(VoteCommentSuccessAction(comment, this, data))
                .doOnError(VoteCommentErrorAction(comment, this, data))
                .subscribe()
            disposables.add(disposable)
        }
    }
}
