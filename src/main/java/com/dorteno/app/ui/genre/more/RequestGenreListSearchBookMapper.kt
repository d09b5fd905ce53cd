package com.dorteno.app.ui.genre.more

import app.model.CommentListData
import app.result.ComponentResource
import app.result.EmptyState
import app.result.SuccessState

object RequestGenreListSearchBookMapper :
    (CommentListData) -> ComponentResource<CommentListData> {
    /**
     * Total is checked first, so total 0 gives the empty state with no data even when nextPage is
     * negative.
     */
    override fun invoke(it: CommentListData): ComponentResource<CommentListData> = if (it.total == 0) {
        ComponentResource(EmptyState, null)
    } else if ((it.nextPage ?: 0) < 0) {
        ComponentResource(EmptyState, null)
    } else {
        ComponentResource(SuccessState, it)
    }
}
