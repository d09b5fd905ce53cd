/*
 * Maps a page of ReserveChapterModel to CommentListData. Each entry becomes a ReserveChapter with
 * the same fields, in page order, and the page's paging data passes through.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReserveChapterModel
import app.model.CommentListData
import app.model.ReserveChapter

internal object ReserveChapterMapper : (PaginationModel<ReserveChapterModel>) -> CommentListData {
    override fun invoke(page: PaginationModel<ReserveChapterModel>): CommentListData {
        val list = page.data.map {
            ReserveChapter(
                id = it.id,
                chapterName = it.chapterName,
                chapterOrder = it.chapterOrder,
                hopeToSerialize = it.hopeToSerialize,
                reviewStatus = it.reviewStatus,
                isSubscribe = it.isSubscribe,
                bookId = it.bookId,
                chapterId = it.chapterId,
            )
        }
        // Total and the next and previous paging values are copied straight from the page, so the
        // caller can ask for adjacent pages. The last argument is always null here.
        return CommentListData(list, page.total, page.nextPage, page.nextToken, page.prevPage, null)
    }
}
