package com.dorteno.app.ui.comment

import commentmodel.Comment

/** Run after login: likes (or unlikes) the comment at position. */
class AddLikeAction(
    private val fragment: CommentFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.vote(position, comment)
    }
}
