/*
 * For every comment in the list, asks the repository's action handler to update its like status by
 * id, and returns the input object.
 */
package com.elritix.data.comment

import app.vellerio.ActionHandler
import app.model.CommentListData

internal class CommentsV2UpdateLikes(
    private val repository: CommentDataRepository,
) : (CommentListData) -> CommentListData {
    override fun invoke(listData: CommentListData): CommentListData = listData.apply {
        data.forEach { comment ->
            with(repository) { (store.actionHandler as ActionHandler).updateLikeStatus(comment.id) }
        }
    }
}
