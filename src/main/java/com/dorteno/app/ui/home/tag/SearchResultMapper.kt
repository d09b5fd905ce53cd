/*
 * Sorts a first search response into LoadingState2, EmptyState or SuccessState, and drops the data
 * in the first two cases.
 */
package com.dorteno.app.ui.home.tag

import app.model.CommentListData
import app.result.ComponentResource
import app.result.EmptyState
import app.result.LoadingState2
import app.result.SuccessState

/** searchBook / requestSearchResult 第1层 map：判断结果状态 */
internal object SearchResultMapper : (CommentListData) -> ComponentResource<CommentListData> {
    override fun invoke(data: CommentListData): ComponentResource<CommentListData> {
        return when {
            // This check comes first, so a response with total 0 and nextPage -1 still gives
            // LoadingState2, not EmptyState.
            data.total == 0 -> ComponentResource(LoadingState2, null)
            data.nextPage != null && data.nextPage!! < 0 -> ComponentResource(EmptyState, null)
            else -> ComponentResource(SuccessState, data)
        }
    }
}
