/*
 * Calls the action handler's updateLikeStatus once for each comment id in the list, then returns
 * the same CommentListData instance, since apply yields its receiver.
 */
package com.elritix.data.comment

import app.vellerio.ActionHandler
import app.model.CommentListData

internal class CommentsUpdateLikes(
    private val repository: CommentDataRepository
) : (CommentListData) -> CommentListData {
    override fun invoke(listData: CommentListData): CommentListData = listData.apply {
        data.forEach { comment ->
            with(repository) {
                (store.actionHandler as ActionHandler).updateLikeStatus(comment.id)
            }
        }
    }
}
