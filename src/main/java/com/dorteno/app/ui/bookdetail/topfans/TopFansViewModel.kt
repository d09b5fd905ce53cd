/*
 * Loads the fan-reward ranking for one book and publishes each outcome as a ComponentResource
 * through a BehaviorSubject, so a new subscriber gets the latest state at once. The first request
 * starts in init, and later ones come from requestBookRewardList. Every subscription goes into
 * disposables, which onCleared clears.
 */
package com.dorteno.app.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import util.FunctionInvoker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.CommentItem
import app.result.ComponentError
import app.result.ComponentResource
import app.result.EmptyState
import app.result.LoadingState
import app.result.SuccessState

class TopFansViewModel(
    val bookId: Int,
    val bookRepo: BookDataRepository,
) : ViewModel() {
    val disposables = CompositeDisposable()
    val bookRewardSubject: BehaviorSubject<ComponentResource<List<CommentItem>>> = FunctionInvoker.createSubject("create(...)")
    init {
        requestBookRewardList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestBookRewardList() {
        // Each call starts a separate request and does not cancel earlier ones, so two quick calls
        // can both emit. Results reach the UI only through the doOnSuccess and doOnError side
        // effects.
        val bookReward = bookRepo.getBookRewardRanking(bookId)
            .doOnSuccess { result ->
                if (result.rewards.isEmpty()) {
                    // An empty ranking is sent as EmptyState (the screen's "nothing here"), never as a
                    // success with an empty list.
                    bookRewardSubject.onNext(ComponentResource(EmptyState, null))
                } else {
                    bookRewardSubject.onNext(ComponentResource(SuccessState, result.rewards))
                }
            }
            .doOnError { e: Throwable ->
                val code = FunctionInvoker.errorCode(e, e)
                val desc = FunctionInvoker.errorDesc(e, "desc")
                // A failure is emitted as a ComponentError with the derived code and description
                // and a null payload.
                bookRewardSubject.onNext(ComponentResource(ComponentError(code, desc), null))
            }
            .subscribe()
        // Keeping the subscription here lets onCleared cancel a request still in flight.
        disposables.add(bookReward)
    }
}
