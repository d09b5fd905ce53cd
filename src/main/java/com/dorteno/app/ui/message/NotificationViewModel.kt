package com.dorteno.app.ui.message

import androidx.lifecycle.p1_2
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.a_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.h_2
import io.reactivex.subjects.c_2
import app.result.ComponentResource
import result.LoadingState

/**
 * pageSize sets both the first page and every load-more page.
 */
class NotificationViewModel(
    val repository: UserDataRepository,
    val pageSize: Int
) : p1_2() {

    val disposables = a_2()
    val stateSubject: c_2<ComponentResource<*>> = c_2.create()
    val messagesSubject: c_2<ComponentResource<*>> = c_2.create()
    val deleteSubject: c_2<ComponentResource<*>> = c_2.create()
    val loadMoreSubject: c_2<ComponentResource<*>> = c_2.create()

    /**
     * The first page is requested as soon as the view model is created.
     */
    init {
        requestMessageList(pullRefresh = true)
    }

    override fun d() {
        disposables.e()
    }

    fun delMessage(arr: IntArray) {
        val single = repository.batchDeleteMessageList(arr)
        // The deleted ids also go to the success handler.
        val withSuccess = d_2(single, Function1Consumer(6, deleteMessagesSuccess(this, arr)), 1)
        val subscribe = d_2(withSuccess, Function1Consumer(7, deleteMessagesError(this)), 0).e()
        disposables.b(subscribe)
    }

    fun requestMessageList(pullRefresh: Boolean) {
        if (pullRefresh) {
            // Only the constructor passes true. The other shown callers reload without emitting a
            // loading state.
            stateSubject.onNext(ComponentResource(LoadingState, null))
        }
        // Offset 0 replaces the list rather than appending to it.
        val single = repository.newMessageList(pageSize, 0)
        val mapped = e_2(single, Function1Consumer(4, requestMessageListMapper), 2)
        val fallback = h_2(mapped, HomeDispatchFunction(17), null)
        val disposable = d_2(fallback, Function1Consumer(5, requestMessageListSuccess(this)), 1).e()
        disposables.b(disposable)
    }

}
