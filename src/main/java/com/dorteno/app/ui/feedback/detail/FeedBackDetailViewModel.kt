/*
 * Fetches one feedback thread's entries from the repository and publishes the outcome as a state
 * on stateSubject, which the screen observes. The first load starts as soon as the view model is
 * created. Later calls repeat the same request, and every request is disposed when the view model
 * is cleared.
 */
package com.dorteno.app.ui.feedback.detail

import androidx.lifecycle.ViewModel
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.result.ComponentResource
import app.result.ComponentError
import errors.errorCode
import errors.errorMessage
import app.result.EmptyState
import app.result.SuccessState

class FeedBackDetailViewModel(
    private val repository: UserDataRepository,
    private val feedId: Int
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Being a BehaviorSubject, it hands its latest state to each new subscriber.
     */
    val stateSubject = BehaviorSubject.create<ComponentResource<*>>()

    init {
        requestFeedListList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestFeedListList() {
        disposables.add(
            repository.getFeedDetailList(feedId)
                .map {
                    // An empty list becomes EmptyState with no data, and a non-empty one becomes
                    // SuccessState carrying the list.
                    if (it.isEmpty()) {
                        ComponentResource(EmptyState, null)
                    } else {
                        ComponentResource(SuccessState, it)
                    }
                }
                .onErrorReturn { error ->
                    ComponentResource(ComponentError(error.errorCode(error), error.errorMessage("desc")), null)
                }
                .doOnSuccess {
                    stateSubject.onNext(it)
                }
                .subscribe()
        )
    }
}
