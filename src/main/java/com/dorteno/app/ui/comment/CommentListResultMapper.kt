package com.dorteno.app.ui.comment

import app.model.CommentListData
import app.result.ComponentResource
import app.result.EmptyState
import result.NoCommentsState
import app.result.SuccessState

/**
 * Sorts a loaded comment list into a no-comments, empty or success resource.
 */
internal class CommentListResultMapper(private val viewModel: CommentViewModel) : (CommentListData) -> ComponentResource<*> {
    override fun invoke(it: CommentListData) = when {
        it.count == 0 -> ComponentResource(NoCommentsState, null)
        // Elvis binds tighter than <, so a null nextPage counts as 0. Example: nextPage -1 with
        // page 2 gives EmptyState, while nextPage -1 with page 0 falls through to SuccessState.
        it.nextPage ?: 0 < 0 && viewModel.page != 0 -> ComponentResource(EmptyState, null)
        else -> ComponentResource(SuccessState, it)
    }
}
