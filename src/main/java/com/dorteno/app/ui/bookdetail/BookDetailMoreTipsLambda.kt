/*
 * Deletes the comment at the given list position through the detail view model.
 */
package com.dorteno.app.ui.bookdetail

class BookDetailMoreTipsLambda(
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val commentId: Int,
) : Function0<Unit> {
    override fun invoke(): Unit {
        fragment.detailViewModel.deleteComment(position, commentId)
    }
}
