package com.dorteno.app.ui.comment

import androidx.lifecycle.ViewModel
import app.model.MessageResult
import app.result.ComponentError
import app.result.ComponentResource
import app.result.EmptyState
import app.result.LoadingState2
import app.result.SuccessState
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import commentmodel.Comment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import util.FunctionInvoker

/**
 * The comment list of one book, page by page, with likes, deletes, blocks and reports on it.
 */
class CommentViewModel(
    val bookId: Int,
    val commentRepo: CommentDataRepository,
    val reportRepo: BookReportDataRepository,
) : ViewModel() {
    val disposables = CompositeDisposable()

    /** Offset of the next page: the number of comments loaded so far; 0 loads the first page. */
    var page = 0

    /** Each page: SuccessState with its comments, LoadingState2 when the book has none, EmptyState when no more. */
    val stateSubject: BehaviorSubject<ComponentResource<List<Comment>>> = BehaviorSubject.create()

    /** A like or unlike of the comment at a position, done or failed. */
    val voteSubject: PublishSubject<ComponentResource<Pair<Int, Comment>>> = PublishSubject.create()

    /** A block of a commenter: (position, commentId, answer). */
    val detailSubject: PublishSubject<ComponentResource<Triple<Int, Int, MessageResult>>> = PublishSubject.create()

    /** A delete of the user's own comment: (position, commentId). */
    val clickSubject: PublishSubject<ComponentResource<Pair<Int, Int>>> = PublishSubject.create()

    /** A comment report's answer. */
    val sortSubject: PublishSubject<ComponentResource<*>> = PublishSubject.create()

    init {
        loadComments()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadComments() {
        val offset = page
        disposables.add(
            commentRepo.getNewComments(bookId, null, offset, null, null, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    page = offset + list.size
                    stateSubject.onNext(
                        when {
                            list.isNotEmpty() -> ComponentResource(SuccessState, list)
                            offset == 0 -> ComponentResource(LoadingState2, null)
                            else -> ComponentResource(EmptyState, null)
                        }
                    )
                }, { stateSubject.onNext(ComponentResource(error(it), null)) })
        )
    }

    /** Likes the comment, or takes the like back when it is liked already. */
    fun vote(position: Int, comment: Comment) {
        if (comment.isVoting) return
        comment.isVoting = true
        val data = position to comment
        disposables.add(
            commentRepo.submitCommentLike(comment.id, !comment.isLiked())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ VoteCommentSuccessAction(comment, this, data)(it) }, { VoteCommentErrorAction(comment, this, data)(it) })
        )
    }

    fun deleteComment(position: Int, commentId: Int) {
        disposables.add(
            commentRepo.deleteComment(commentId)
                .map { ComponentResource(SuccessState, position to commentId) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ clickSubject.onNext(it) }, { clickSubject.onNext(ComponentResource(error(it), null)) })
        )
    }

    fun blockUser(position: Int, commentId: Int, userId: String) {
        disposables.add(
            reportRepo.blockUser(userId)
                .map(BlockUserResultMapper(position, commentId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ BlockUserResultConsumer(this)(it) }) { detailSubject.onNext(ComponentResource(error(it), null)) }
        )
    }

    fun reportComment(commentId: Int) {
        disposables.add(
            reportRepo.reportComment(bookId, commentId)
                .map { ComponentResource(SuccessState, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ReportCommentResultConsumer(this)(it) }) { sortSubject.onNext(ComponentResource(error(it), null)) }
        )
    }

    private fun error(e: Throwable) = ComponentError(FunctionInvoker.errorCode(e, e), FunctionInvoker.errorDesc(e, "desc"))
}
