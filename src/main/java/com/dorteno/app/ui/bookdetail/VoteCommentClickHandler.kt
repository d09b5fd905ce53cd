/*
 * Starts a like toggle for the clicked comment by requesting the opposite of its current liked
 * state; the success and error handlers then update the comment.
 */
package com.dorteno.app.ui.bookdetail

import commentmodel.Comment
import io.reactivex.functions.Consumer

class VoteCommentClickHandler(private val viewModel: BookDetailViewModel) : Function1<Pair<Int, Comment>, Unit> {
    override fun invoke(pair: Pair<Int, Comment>) {
        val item = pair.second
        // A liked comment sends false here and an unliked one sends true.
        val disposable = viewModel.commentRepo.submitCommentLike(item.id, !item.isLiked())
                .doOnSuccess(Consumer(VoteCommentSuccessHandler(item, viewModel, pair)))
                .doOnError(Consumer(VoteCommentErrorHandler(item, viewModel, pair)))
                .subscribe()
        // The disposable is added to the view model's disposables so that it is tracked with its
        // other subscriptions.
        viewModel.disposables.add(disposable)
    }
}
