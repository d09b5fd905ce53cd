/*
 * Callback that asks the detail view model to delete a comment, passing its list position and id.
 */
package com.dorteno.app.ui.bookdetail

import commentmodel.Comment

class CommentDeleteAction(
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val comment: Comment,
) : () -> Unit {
    override fun invoke() {
        fragment.detailViewModel.deleteComment(position, comment.id)
    }
}
