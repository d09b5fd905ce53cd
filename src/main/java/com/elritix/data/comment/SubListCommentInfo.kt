/*
 * Converts the page's commentInfo, a single comment held beside its data list, into a Comment each
 * time it is invoked.
 */
package com.elritix.data.comment

import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.data.comment.network.model.CommentModel
import commentlocal.CommentMapper
import commentmodel.Comment

internal class SubListCommentInfo(
    private val model: CommentPaginationModel<CommentModel>
) : () -> Comment {
    override fun invoke(): Comment = CommentMapper.toComment(model.commentInfo)
}
