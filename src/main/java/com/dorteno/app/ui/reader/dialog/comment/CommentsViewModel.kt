package com.dorteno.app.ui.reader.dialog.comment

import androidx.lifecycle.ViewModel
import app.model.CommentListData
import app.model.CommentReportResult
import app.model.MessageResult
import app.result.ComponentError
import app.result.ComponentResource
import app.result.EmptyState
import app.result.LoadingState2
import app.result.LoadingState3
import app.result.SuccessState
import app.util.FunctionInvoker
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.domain.comment.model.Comment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Loads comment pages for one request and reports loading, vote, report and delete outcomes
 * through the subjects below.
 */
class CommentsViewModel(
    private val requestCommentModel: RequestCommentModel,
    private val repo: CommentDataRepository,
    private val reportBookDialogRepository: BookReportDataRepository,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val stateSubject = PublishSubject.create<ComponentResource>()
    val voteClickSubject = BehaviorSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = BehaviorSubject.create<ComponentResource>()
    val reportSubject = PublishSubject.create<ComponentResource>()
    val deleteSubject = BehaviorSubject.create<ComponentResource>()

    /**
     * Holds the lastId from the previous response and is sent as the paging cursor. 0 means the
     * first page.
     */
    var totalCount = 0

    init {
        getAllComments()
        disposables.add(
            voteClickSubject
                .hide()
                .debounce(400, TimeUnit.MICROSECONDS)
                .doOnNext { item ->
                    disposables.add(
                        repo.submitCommentLike(item.second.id, !item.second.isLiked())
                            .doOnSuccess {
                                // Local like state flips only after the server accepts. For
                                // example, a liked comment with 12 likes becomes unliked with 11.
                                val c = item.second
                                c.isVoting = false
                                if (c.isLiked()) {
                                    c.likeStatus = 0
                                    c.likeCount -= 1
                                } else {
                                    c.likeStatus = 1
                                    c.likeCount += 1
                                }
                                voteResultSubject.onNext(ComponentResource(SuccessState, item))
                            }
                            .doOnError {
                                // On failure the vote is left as it was. The item is re-emitted so
                                // the view clears its voting mark, and then the error follows.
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
        // The full loading state appears only for the first page. Later pages load without it.
        if (totalCount == 0) {
            stateSubject.onNext(ComponentResource(LoadingState3, null))
        }
        repo.getNewComments(
            requestCommentModel.bookId,
            requestCommentModel.type,
            totalCount,
            requestCommentModel.chapterId,
            requestCommentModel.indexOfParagraph,
            1,
        )
            .map {
                when {
                    // A response code of 0 becomes LoadingState2 with no data.
                    it.code == 0 -> ComponentResource(LoadingState2, null)
                    else -> {
                        val lastId = it.lastId
                        // Empty is reported only for a later page that has a negative lastId and
                        // no comments. An empty first page still counts as success.
                        if (lastId != null && lastId.toInt() < 0 && totalCount != 0 && it.comments.isEmpty()) {
                            ComponentResource(EmptyState, null)
                        } else {
                            ComponentResource(SuccessState, it)
                        }
                    }
                }
            }
            .onErrorReturn(HomeDispatchFunction(23))
            .delay(
                if (totalCount == 0) {
                    400L
                } else {
                    0L
                },
                TimeUnit.MILLISECONDS,
            )
            .doOnSuccess {
                stateSubject.onNext(it)
                // A response with lastId "37" sets the cursor to 37. A missing or non-numeric
                // lastId, or a result without list data, resets it to 0, so the next call starts
                // over.
                totalCount = (it.data as CommentListData?)?.lastId?.toIntOrNull() ?: 0
            }
            .subscribe()
            .apply { disposables.add(this) }
    }

    /**
     * The position and id travel with the result so the view can remove the right row.
     */
    fun deleteCommentMapper(position: Int, commentId: Int): (MessageResult) -> ComponentResource =
        { ComponentResource(SuccessState, Triple(position, commentId, it)) }

    fun deleteCommentConsumer(): (ComponentResource) -> Unit =
        { deleteSubject.onNext(it) }

    fun reportConsumer(): (ComponentResource) -> Unit =
        { reportSubject.onNext(it) }

    val reportResultMapper: (CommentReportResult) -> ComponentResource =
        { ComponentResource(SuccessState, it) }
}
