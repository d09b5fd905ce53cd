/*
 * Builds a CommentDetail by mapping the hot and latest lists through CommentMapper.toComment. A
 * null list stays null rather than becoming empty.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.CommentListModel
import commentlocal.CommentMapper
import commentmodel.CommentDetail

internal object BookDetailCommentsMapper : (CommentListModel) -> CommentDetail {
    override fun invoke(it: CommentListModel): CommentDetail =
        CommentDetail(
            hot = it.hot?.map(CommentMapper::toComment),
            latest = it.latest?.map(CommentMapper::toComment)
        )
}
