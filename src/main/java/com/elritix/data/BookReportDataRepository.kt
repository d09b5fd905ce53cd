package com.elritix.data

import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.model.ComplaintChapterModel
import io.reactivex.Single

class BookReportDataRepository(val coreStore: CoreStore) {

    fun blockUser(blockUserId: String): Single<MessageModel> {
        // SingleErrorTransformer is composed after the mapper, so a mapping failure passes through
        // it as well as a network error.
        return coreStore.networkStore.api.blockUser(blockUserId).map(BlockUserMapper)
            .compose(SingleErrorTransformer())
    }

    /**
     * The second argument is always 0 here; only bookId and type vary per call.
     */
    fun reportBook(bookId: Int, type: String): Single<MessageModel> {
        return coreStore.networkStore.api.reportBook(bookId, 0, type).map(ReportBookMapper)
            .compose(SingleErrorTransformer())
    }

    fun reportChapter(
        bookId: Int,
        chapterSequence: Int,
        content: Int
    ): Single<ComplaintChapterModel> {
        return coreStore.networkStore.api.reportChapter(
            bookId,
            chapterSequence,
            content
        ).map(ReportChapterMapper(this, bookId, chapterSequence)).compose(SingleErrorTransformer())
    }

    fun reportComment(bookId: Int, commentId: Int): Single<ComplaintChapterModel> {
        return coreStore.networkStore.api.reportComment(bookId, commentId)
            .map(ReportCommentMapper).compose(SingleErrorTransformer())
    }
}
