/*
 * Opens a comment report dialog whose issue choice runs BookDetailCommentReportIssueLambda for the
 * same fragment and comment.
 */
package com.dorteno.app.ui.bookdetail

import com.dorteno.app.ui.comment.dialog.CommentReportDialog

class BookDetailCommentReportLambda(
    private val fragment: BookDetailFragment,
    private val commentId: Int,
) : Function0<Unit> {
    override fun invoke(): Unit {
        val dialog = CommentReportDialog()
        dialog.onIssueSelected = BookDetailCommentReportIssueLambda(fragment, commentId)
        // Uses the child fragment manager so the dialog belongs to the fragment.
        dialog.show(fragment.childFragmentManager, null)
    }
}
