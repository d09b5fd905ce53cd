package com.dorteno.app.ui.comment

/** The block dialog's confirm button: blocks the writer of the comment at position. */
class BlockUserAction(
    private val fragment: CommentFragment,
    private val position: Int,
    private val commentId: Int,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.blockUser(position, commentId, userId)
    }
}
