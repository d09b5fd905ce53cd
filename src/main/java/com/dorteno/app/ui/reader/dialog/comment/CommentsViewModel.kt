/*
 * Holds the comment list state for the reader's comment dialog and publishes results on Rx
 * subjects. Construction starts the first page load and subscribes to like clicks. These are
 * debounced and sent to the repository, and the Comment is updated in place before the result goes
 * to voteResultSubject. getAllComments pages by offset: page holds the count loaded so far and
 * advances after each emission that carries data. The mapper and consumer functions wrap delete
 * and report results and push them onto deleteSubject and reportSubject, and every subscription is
 * kept in disposables until onCleared.
 */
package com.dorteno.app.ui.reader.dialog.comment

import androidx.lifecycle.ViewModel
import app.model.CommentListData
import app.model.CommentReportResult
import app.model.MessageResult
import app.result.ComponentError
import app.result.ComponentResource
import app.result.EmptyState
import app.result.LoadingState2
import app.result.LoadingState
import app.result.SuccessState
import app.util.FunctionInvoker
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import commentmodel.Comment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class CommentsViewModel(
    private val requestCommentModel: RequestCommentModel,
    val repo: CommentDataRepository,
    val reportRepository: BookReportDataRepository,
) : ViewModel() {
    /**
     * Holds the outer subscriptions and also each inner like request added from doOnNext.
     */
    val disposables = CompositeDisposable()
    /**
     * This is a PublishSubject, so it replays nothing and a subscriber sees only later emissions,
     * unlike the vote and delete subjects, which keep their latest value.
     */
    val commentListSubject = PublishSubject.create<ComponentResource<CommentListData>>()
    /**
     * Like clicks come in here as pairs whose second element is the Comment to toggle.
     */
    val voteClickSubject = BehaviorSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = BehaviorSubject.create<ComponentResource<Pair<Int, Comment>>>()
    val reportSubject = PublishSubject.create<ComponentResource<CommentReportResult>>()
    val deleteSubject = BehaviorSubject.create<ComponentResource<Triple<Int, Int, Boolean>>>()

    /**
     * The offset of the next page: the number of comments loaded so far. 0 means the first page.
     */
    var page = 0

    init {
        getAllComments()
        // The debounce submits only the last click of a burst: three taps within 400 ms send one
        // request, for the third pair. The request asks for the opposite of the comment's current
        // liked state.
        disposables.add(
            voteClickSubject
                .hide()
                .debounce(400, TimeUnit.MILLISECONDS)
                .doOnNext { item ->
                    disposables.add(
                        repo.submitCommentLike(item.second.id, !item.second.isLiked())
                            .doOnSuccess {
                                // On success the Comment is flipped in place: a liked comment gets
                                // likeStatus 0 and likeNum 5 becomes 4, and an unliked one gets
                                // likeStatus 1 and likeNum 5 becomes 6.
                                val c = item.second
                                c.isVoting = false
                                if (c.isLiked()) {
                                    c.likeStatus = 0
                                    c.likeNum -= 1
                                } else {
                                    c.likeStatus = 1
                                    c.likeNum += 1
                                }
                                voteResultSubject.onNext(ComponentResource(SuccessState, item))
                            }
                            .doOnError {
                                // On failure the unchanged item is emitted as a success, then a
                                // ComponentError. Because voteResultSubject is a BehaviorSubject,
                                // the error is the value a later subscriber receives.
                                val c = item.second
                                c.isVoting = false
                                voteResultSubject.onNext(ComponentResource(SuccessState, item))
                                voteResultSubject.onNext(
                                    ComponentResource(
                                        ComponentError(
                                            FunctionInvoker.errorCode(it, it),
                                            FunctionInvoker.errorDesc(it, "desc"),
                                        ),
                                        null,
                                    ),
                                )
                            }
                            .subscribe(),
                    )
                }
                .subscribe(),
        )
    }

    fun getAllComments() {
        // The offset is captured before the asynchronous call, so the state choice and the page
        // update use the offset this request was made with.
        val offset = page
        // Only the first page emits LoadingState, so a load-more does not show the full loading
        // view.
        if (offset == 0) {
            commentListSubject.onNext(ComponentResource(LoadingState, null))
        }
        repo.getNewCommentsPage(
            requestCommentModel.bookId,
            requestCommentModel.type,
            offset,
            requestCommentModel.chapterId,
            requestCommentModel.indexOfParagraph,
            1,
        )
            .map {
                when {
                    it.data.isNotEmpty() -> ComponentResource(SuccessState, it)
                    // An empty first page means no comments at all; an empty later page ends the list.
                    offset == 0 -> ComponentResource(LoadingState2, null)
                    else -> ComponentResource(EmptyState, null)
                }
            }
            .onErrorReturn { HomeDispatchFunction(23).apply(it) as ComponentResource<CommentListData> }
            .delay(
                if (offset == 0) {
                    // The first page is delayed by 400 ms and later pages are not delayed.
                    400L
                } else {
                    0L
                },
                TimeUnit.MILLISECONDS,
            )
            .doOnSuccess {
                // The next page starts after the comments received so far.
                page = offset + (it.data?.data?.size ?: 0)
                // Example: offset 20 with 15 comments sets page to 35 before emitting. An
                // EmptyState or LoadingState2 result carries null data, so page stays at 20.
                commentListSubject.onNext(it)
            }
            .subscribe()
            .apply { disposables.add(this) }
    }

    /** Loads the page at [page]; set [page] to 0 first to start over. */
    fun loadComments() = getAllComments()

    /**
     * Builds a function that wraps a delete response in SuccessState together with the row
     * position and comment id.
     */
    fun deleteCommentMapper(position: Int, commentId: Int): (MessageResult) -> ComponentResource<*> =
        { ComponentResource(SuccessState, Triple(position, commentId, it)) }

    /**
     * Each delete result passed to the returned function is pushed to deleteSubject, which keeps
     * it for later subscribers.
     */
    fun deleteCommentConsumer(): (ComponentResource<Triple<Int, Int, Boolean>>) -> Unit =
        { deleteSubject.onNext(it) }

    /**
     * Each report result passed to the returned function is pushed to reportSubject, which has no
     * replay.
     */
    fun reportConsumer(): (ComponentResource<CommentReportResult>) -> Unit =
        { reportSubject.onNext(it) }

    val reportResultMapper: (CommentReportResult) -> ComponentResource<CommentReportResult> =
        { ComponentResource(SuccessState, it) }

    override fun onCleared() {
        // clear disposes every subscription, including in-flight page and like requests, and
        // leaves the container usable.
        disposables.clear()
        super.onCleared()
    }
}
