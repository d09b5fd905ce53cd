package com.dorteno.app.ui.comment

import commentmodel.Comment
import app.result.ComponentResource
import app.result.SuccessState

internal class VoteCommentSuccessAction(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val data: Pair<Int, Comment>
) : (Boolean) -> Unit {
    /**
     * isLiked is read here before the counters change, so it still gives the state before the
     * vote. Example: liked with 5 likes becomes likeStatus 0 and 4 likes.
     */
    override fun invoke(result: Boolean) {
        comment.isVoting = false
        if (comment.isLiked()) {
            comment.likeStatus = 0
            comment.likeNum--
        } else {
            comment.likeStatus = 1
            comment.likeNum++
        }
        // Sends the same position and comment pair so the row is redrawn with the new counts.
        viewModel.voteSubject.onNext(ComponentResource(SuccessState, data))
    }
}
