/*
 * Maps the data list of a CommentPaginationModel to comments through CommentMapper.toComment, once
 * for each invoke call.
 */
package com.elritix.data.comment

import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.data.comment.network.model.CommentModel
import commentlocal.CommentMapper
import commentmodel.Comment

internal class SubListItems(
    private val model: CommentPaginationModel<CommentModel>
) : () -> List<Comment> {
    override fun invoke(): List<Comment> = model.data.map(CommentMapper::toComment)
}
