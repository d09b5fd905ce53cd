package com.dorteno.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import com.elritix.data.comment.CommentDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import com.elritix.data.comment.CommentResult
import app.result.ComponentError
import app.result.SuccessState
import app.result.ComponentResource
import util.FunctionInvoker

internal class CommentEditViewModel(
    private val commentRepo: CommentDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val submitState: PublishSubject<ComponentResource<CommentResult>> = FunctionInvoker.createEventSubject("create(...)")

    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * sendComments takes type as its third argument, and the last three arguments are always 0.
     */
    fun submitComment(type: Int, bookId: Int, chapterId: Int, commentId: Int, text: String) {
        // SUCCESS carries the result; a failure publishes its error with null data, matching the
        // book fetch in BookDetailViewModel.
        disposables.add(
            commentRepo.sendComments(bookId, chapterId, type, text, commentId, 0, 0, 0)
                .doOnSuccess { submitState.onNext(ComponentResource(SuccessState, it)) }
                .doOnError {
                    submitState.onNext(
                        ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null)
                    )
                }
                .subscribe()
        )
    }
}
