/*
 * Turns a follow-up search page into an empty or a success resource when more results are
 * requested.
 */
package com.dorteno.app.ui.home.tag

import app.model.CommentListData
import app.result.ComponentResource
import app.result.EmptyState
import app.result.SuccessState

/** searchMoreBook / requestMoreData 第1层 map：判断是否还有更多数据 */
internal object SearchMoreResultMapper : (CommentListData) -> ComponentResource<CommentListData> {
    override fun invoke(data: CommentListData): ComponentResource<CommentListData> {
        // A negative nextPage, such as -1, gives EmptyState with no data; a null nextPage, or one
        // of 0 or above, passes the data through.
        return if (data.nextPage != null && data.nextPage!! < 0)
            ComponentResource(EmptyState, null)
        else
            ComponentResource(SuccessState, data)
    }
}
