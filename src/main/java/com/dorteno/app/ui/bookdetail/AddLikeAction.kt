/*
 * Callback asking the detail view model to record a proofread vote for the comment at position.
 */
package com.dorteno.app.ui.bookdetail

import commentmodel.Comment

class AddLikeAction(
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        fragment.detailViewModel.addVoteProofreadRecord(position, comment)
    }

}
