/*
 * Sends block and report requests for users, books, chapters and comments to the network API. Each
 * reply is turned into a MessageResult or CommentReportResult by a map step, and the mapped Single
 * then goes through SingleErrorTransformer.
 */
package com.elritix.data

import app.model.CommentReportResult
import app.model.MessageResult
import com.elritix.common.transform.SingleErrorTransformer
import io.reactivex.Single

class BookReportDataRepository(val coreStore: CoreStore) {

    fun blockUser(blockUserId: String): Single<MessageResult> {
        return coreStore.networkStore.api.blockUser(blockUserId).map { BlockUserMap(it) }
            .compose(SingleErrorTransformer())
    }

    fun reportBook(bookId: Int, type: String): Single<MessageResult> {
        // Every call made here passes 0 as the second API argument; only bookId and type come from
        // the caller.
        return coreStore.networkStore.api.reportBook(bookId, 0, type).map { ReportBookMap(it) }
            .compose(SingleErrorTransformer())
    }

    fun reportChapter(
        bookId: Int,
        chapterSequence: Int,
        content: Int
    ): Single<CommentReportResult> {
        return coreStore.networkStore.api.reportChapter(
            bookId,
            chapterSequence,
            content
        ).map { ReportChapterMap(this, bookId, chapterSequence)(it) }.compose(SingleErrorTransformer())
    }

    fun reportComment(bookId: Int, commentId: Int): Single<CommentReportResult> {
        return coreStore.networkStore.api.reportComment(bookId, commentId)
            .map { ReportCommentMap(it) }.compose(SingleErrorTransformer())
    }
}
