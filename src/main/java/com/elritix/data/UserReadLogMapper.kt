/*
 * Turns a page of ReadLogItemModel into CommentListData for a reading log. Each entry becomes a
 * ReadLogItem in page order, and the page's total and paging values pass through unchanged.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel
import app.model.CommentListData
import app.model.ReadLogItem

internal object UserReadLogMapper : (PaginationModel<ReadLogItemModel>) -> CommentListData {
    override fun invoke(page: PaginationModel<ReadLogItemModel>): CommentListData {
        // The book id becomes the item id. With no cover, bookCover falls back to an empty string
        // and avatar stays null. With a cover, bookCover takes its url and avatar comes from z_2.K
        // on that same cover.
        val list = page.data.map {
            ReadLogItem(
                id = it.bookId,
                bookTitle = it.bookTitle,
                bookStatus = it.bookStatus,
                authorName = it.authorName,
                categoryId = it.categoryId,
                chapterCount = it.chapterCount,
                updateChapterId = it.updateChapterId,
                bookCover = it.cover?.url ?: "",
                updatedTime = it.updatedTime,
                lastChapterId = it.lastChapterId,
                chapterOrder = it.chapterOrder,
                chapterName = it.chapterName,
                userNick = it.userNick,
                avatar = it.cover?.let { cover -> z_2.K(cover) },
                score = it.score
            )
        }
        // As in ReserveChapterMapper, the final argument is always null.
        return CommentListData(list, page.total, page.nextPage, page.nextToken, page.prevPage, null)
    }
}
