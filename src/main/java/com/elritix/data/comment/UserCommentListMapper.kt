/*
 * Converts a list of CommentModel into comments one by one with CommentMapper.toComment, keeping
 * their order.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.CommentModel
import commentlocal.CommentMapper
import commentmodel.Comment

internal object UserCommentListMapper : (List<CommentModel>) -> List<Comment> {
    override fun invoke(list: List<CommentModel>): List<Comment> = list.map(CommentMapper::toComment)
}
