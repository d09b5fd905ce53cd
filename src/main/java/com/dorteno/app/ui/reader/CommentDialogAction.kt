/*
 * Opens the comment dialog for one paragraph of the current chapter, passing the book id, the
 * chapter id and code, and the paragraph's index and text.
 */
package com.dorteno.app.ui.reader

import com.dorteno.app.ui.bookdetail.CommentDialogFragment

/** 打开段落评论对话框。 */
internal class CommentDialogAction(
    private val fragment: ReaderFragment,
    private val indexOfParagraph: Int,
    private val paragraphText: String,
) : () -> Unit {
    override fun invoke() {
        val dialog = CommentDialogFragment.create(
            5,
            fragment.bookId,
            fragment.viewModel.currentChapter().id,
            fragment.viewModel.currentChapter().chapterCode,
            indexOfParagraph,
            paragraphText,
        )
        // Results from the dialog go back to the fragment through ReaderCallbacks with the value
        // 7.
        dialog.callback = ReaderCallbacks(fragment, 7)
        // The child fragment manager ties the dialog to the reader fragment's lifecycle.
        dialog.show(fragment.childFragmentManager, "CommentDialogFragment")
    }
}
