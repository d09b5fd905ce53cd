/*
 * Casts CommentListData.data to List<Comment> and returns that same list, with no filtering or
 * mapping.
 */
package com.elritix.data.comment

import commentmodel.Comment
import app.model.CommentListData

internal object RecommendNewCommentsSelector : (CommentListData) -> List<Comment> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listData: CommentListData): List<Comment> = listData.data as List<Comment>
}
