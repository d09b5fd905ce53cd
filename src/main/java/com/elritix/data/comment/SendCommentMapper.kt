/*
 * Copies code and message into a CommentPostResult, and wraps data's id in a CommentAuthor only
 * when data is non-null, otherwise passing null.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.PostCommentResultModel
import commentmodel.CommentAuthor
import commentmodel.CommentPostResult

internal object SendCommentMapper : (PostCommentResultModel) -> CommentPostResult {
    override fun invoke(model: PostCommentResultModel): CommentPostResult {
        return model.run {
            CommentPostResult(code, message, data?.let { CommentAuthor(it.id) })
        }
    }
}
