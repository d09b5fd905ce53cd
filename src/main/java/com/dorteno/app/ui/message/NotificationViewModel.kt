/*
 * Holds notification list state and loads, reloads and batch-deletes messages through
 * UserDataRepository, publishing results on BehaviorSubjects so late subscribers get the latest
 * value. Every request's disposable joins one CompositeDisposable, cleared in onCleared and by the
 * fragment before a retry. The first page is requested at construction.
 */
package com.dorteno.app.ui.message

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.h_2
import io.reactivex.subjects.BehaviorSubject
import app.model.MessageResult
import app.result.ComponentResource
import app.result.LoadingState

class NotificationViewModel(
    val repository: UserDataRepository,
    val pageSize: Int
) : ViewModel() {

    val disposables = CompositeDisposable()
    val stateSubject: BehaviorSubject<ComponentResource<*>> = BehaviorSubject.create()
    val messagesSubject: BehaviorSubject<ComponentResource<*>> = BehaviorSubject.create()
    val deleteSubject: BehaviorSubject<MessageResult> = BehaviorSubject.create()
    val loadMoreSubject: BehaviorSubject<IntArray> = BehaviorSubject.create()

    init {
        // Runs during construction, so the LoadingState emission happens before any observer
        // attaches; stateSubject replays it to them.
        requestMessageList(pullRefresh = true)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun delMessage(arr: IntArray) {
        val single = repository.batchDeleteMessageList(arr)
        // DeleteMessageResultHandler gets arr along with this view model; errors go to
        // DeleteMessageErrorHandler.
        val withSuccess = d_2(single, Function1Consumer(6, DeleteMessageResultHandler(this, arr)), 1)
        val subscribe = d_2(withSuccess, Function1Consumer(7, DeleteMessageErrorHandler(this)), 0).e()
        disposables.add(subscribe)
    }

    fun requestMessageList(pullRefresh: Boolean) {
        if (pullRefresh) {
            // Only pull refresh emits LoadingState here; retry clicks show loading through the
            // fragment's state helper instead.
            stateSubject.onNext(ComponentResource(LoadingState, null))
        }
        // Always asks for the first page at offset 0, unlike load-more, which uses the shown item
        // count.
        val single = repository.newMessageList(pageSize, 0)
        val mapped = e_2(single, Function1Consumer(4, MessageListResultMapper), 2)
        val fallback = h_2(mapped, HomeDispatchFunction(17), null)
        val disposable = d_2(fallback, Function1Consumer(5, MessageListResultConsumer(this)), 1).e()
        disposables.add(disposable)
    }

}
