/*
 * Turns a further page into EmptyState with no data when nextPage is negative, else into
 * SuccessState holding it; a null nextPage counts as 0 and succeeds.
 */
package com.dorteno.app.ui.genre.more

import app.model.CommentListData
import app.result.ComponentResource
import app.result.EmptyState
import app.result.SuccessState

object RequestMoreResultSearchBookMapper :
    (CommentListData) -> ComponentResource<CommentListData> {
    override fun invoke(it: CommentListData): ComponentResource<CommentListData> = if ((it.nextPage ?: 0) < 0) {
        ComponentResource(EmptyState, null)
    } else {
        ComponentResource(SuccessState, it)
    }
}
