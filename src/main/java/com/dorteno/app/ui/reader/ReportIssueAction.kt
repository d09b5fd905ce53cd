/*
 * Called with a category id and a reason. It shows the success toast, then reports the selected
 * text and paragraph index for the current chapter. The toast appears before the request is sent,
 * so it does not reflect the outcome.
 */
package com.dorteno.app.ui.reader

import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

/** 提示举报成功并提交章节问题。 */
internal class ReportIssueAction(
    private val fragment: ReaderFragment,
    private val selectionText: String,
    private val indexOfParagraph: Int,
) : (Int, String) -> Unit {
    override fun invoke(catId: Int, reason: String) {
        AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.report_issue_success))
        fragment.dataViewModel.reportChapterIssues(fragment.bookId, fragment.viewModel.currentChapter().id, catId, reason, selectionText, indexOfParagraph)
    }
}
