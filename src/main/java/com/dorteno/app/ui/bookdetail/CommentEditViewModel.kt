package com.dorteno.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import com.elritix.data.comment.CommentDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.d_2
import app.result.ComponentResource
import result.Status
import util.FunctionInvoker

internal class CommentEditViewModel(
    private val commentRepo: CommentDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val submitState = FunctionInvoker.createEventSubject("create(...)")

    public override fun onCleared() {
        disposables.e()
    }

    /**
     * sendComment takes type as its third argument, and the last three arguments are always 0.
     */
    fun submitComment(type: Int, bookId: Int, chapterId: Int, commentId: Int, text: String) {
        val submitted = d_2(
            commentRepo.sendComment(bookId, chapterId, type, text, commentId, 0, 0, 0),
            Function1Consumer(22) {
                submitState.onNext(ComponentResource(Status.SUCCESS, it))
            },
            1
        )
        // The inner consumer publishes SUCCESS with the result. This outer one publishes ERROR
        // with null, matching the book fetch in BookDetailViewModel.
        disposables.b(
            d_2(
                submitted,
                Function1Consumer(23) {
                    submitState.onNext(ComponentResource(Status.ERROR, null))
                },
                0
            ).e()
        )
    }
}
