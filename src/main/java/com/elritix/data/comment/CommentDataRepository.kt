/*
 * Wraps comment endpoints of NetworkApi as RxJava Singles, and every method follows one path: take
 * the ApiClient held in the store, create the API, issue one request and map the reply. Comment
 * pages go through CommentMapper into Comment objects, posting yields a CommentResult, and like
 * and delete reduce the reply to true.
 */
package com.elritix.data.comment

import api.NetworkApi
import app.model.CommentListData
import com.google.common.reflect.CommentStore
import com.elritix.common.network.ApiClient
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import util.FunctionInvoker
import io.reactivex.internal.functions.a_2
import commentlocal.CommentMapper
import commentmodel.Comment
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Each method reaches the ApiClient through store.c, so a store whose c is not an a_2, or whose a
 * is not an ApiClient, makes every call throw ClassCastException.
 */
class CommentDataRepository(val store: CommentStore) {

    fun getComments(bookId: Int): Single<List<Comment>> {
        // The seven fixed arguments after bookId are passed exactly as written.
        val comments = ((store.c as a_2).a as ApiClient).create(NetworkApi::class.java)
            .getComments(bookId, 1, 2, 0, 5, 1, 1)
        // The transformed Single is cast unchecked to a page of CommentModel, and each entry is
        // mapped in order to a Comment.
        return (FunctionInvoker.transform(comments, comments) as Single<PaginationModel<CommentModel>>)
            .map { it.data.map { comment -> CommentMapper.toComment(comment) } }
            .map { comments -> comments }
            .subscribeOn(Schedulers.io())
    }

    fun getNewComments(
        bookId: Int,
        lastId: Int?,
        offset: Int,
        pid: Int?,
        replyId: Int?,
        isVip: Int
    ): Single<List<Comment>> {
        // The same request as getNewCommentsPage; lastId, pid and replyId may be null and are
        // forwarded unchanged.
        val comments = ((store.c as a_2).a as ApiClient).create(NetworkApi::class.java)
            .getNewComments(bookId, lastId, 2, offset, 15, pid, replyId, 1, isVip, 0)
        return (FunctionInvoker.transform(comments, comments) as Single<PaginationModel<CommentModel>>)
            .map { it.data.map { comment -> CommentMapper.toComment(comment) } }
    }

    /** The same page as [getNewComments] with the server's total, for lists that show or page by it. */
    fun getNewCommentsPage(
        bookId: Int,
        lastId: Int?,
        offset: Int,
        pid: Int?,
        replyId: Int?,
        isVip: Int
    ): Single<CommentListData> {
        val comments = ((store.c as a_2).a as ApiClient).create(NetworkApi::class.java)
            .getNewComments(bookId, lastId, 2, offset, 15, pid, replyId, 1, isVip, 0)
        // Keeps total, nextPage, nextToken and prevPage from the page next to the mapped comments
        // and leaves the last field of CommentListData null.
        return (FunctionInvoker.transform(comments, comments) as Single<PaginationModel<CommentModel>>)
            .map { page ->
                CommentListData(
                    page.data.map { comment -> CommentMapper.toComment(comment) },
                    page.total, page.nextPage, page.nextToken, page.prevPage, null
                )
            }
    }

    /**
     * Sends "give" when like is true and "cancel" when it is false.
     */
    fun submitCommentLike(id: Int, like: Boolean): Single<Boolean> {
        val request = ((store.c as a_2).a as ApiClient).create(NetworkApi::class.java)
            .likeComment(id, if (like) "give" else "cancel")
            .subscribeOn(Schedulers.io())
        // Any success value becomes true; an error passes through map untouched, so callers see
        // failure only as an error signal.
        return (SingleErrorTransformer<MessageModel>().apply(request) as Single<MessageModel>)
            .map { true }
    }

    fun sendComments(
        bookId: Int,
        replyId: Int?,
        fatherId: Int,
        content: String,
        commentId: Int?,
        chapterId: Int?,
        pid: Int?,
        mSortOverride: Int?
    ): Single<CommentResult> {
        // The arguments fill CommentPostModel in order: bookId, content, fatherId, replyId,
        // commentId, chapterId, pid and mSortOverride, with the nullable ones sent as given.
        val result = ((store.c as a_2).a as ApiClient).create(NetworkApi::class.java).postComment(
            CommentPostModel(
                bookId,
                content,
                fatherId,
                replyId,
                commentId,
                chapterId,
                pid,
                mSortOverride
            )
        )
        // Only state and popupMsg of the reply are kept in the returned CommentResult.
        return (FunctionInvoker.transform(result, result) as Single<PostCommentResultModel>)
            .map { CommentResult(it.state, it.popupMsg) }
    }

    /**
     * Same shape as submitCommentLike: requested on the io scheduler, with success reduced to
     * true.
     */
    fun deleteComment(commentId: Int): Single<Boolean> {
        val request = ((store.c as a_2).a as ApiClient).create(NetworkApi::class.java)
            .deleteComment(commentId)
            .subscribeOn(Schedulers.io())
        return (SingleErrorTransformer<MessageModel>().apply(request) as Single<MessageModel>)
            .map { true }
    }
}
