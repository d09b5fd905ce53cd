/*
 * Builds CommentPagination from a comment page, mapping its data list and its commentInfo at once
 * through SubListItems and SubListCommentInfo. It copies total, nextPage, prevPage and cursor
 * unchanged.
 */
package com.elritix.data.comment

import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.data.comment.network.model.CommentModel
import app.model.CommentPagination

internal object SubListCommentsMapper :
    (CommentPaginationModel<CommentModel>) -> CommentPagination {
    override fun invoke(it: CommentPaginationModel<CommentModel>): CommentPagination {
        return it.run {
            CommentPagination(SubListItems(this)(), total, nextPage, prevPage, cursor, SubListCommentInfo(this)())
        }
    }
}
