package com.dorteno.app.ui.comment

import com.dorteno.app.ui.comment.dialog.CommentReportDialog

/** Run after login: asks for the issue of the comment, then reports it. */
class ReportCommentAction(
    private val fragment: CommentFragment,
    private val commentId: Int
) : () -> Unit {
    override fun invoke() {
        CommentReportDialog().apply {
            onIssueSelected = { fragment.viewModel.reportComment(commentId) }
        }.show(fragment.childFragmentManager, "CommentReportDialog")
    }
}
