package com.dorteno.app.ui.comment

/** The delete dialog's confirm button: deletes the user's own comment at position. */
class DeleteCommentAction(
    private val fragment: CommentFragment,
    private val position: Int,
    private val commentId: Int
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteComment(position, commentId)
    }
}
