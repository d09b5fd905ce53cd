/*
 * Holds the history screen's state and starts loading reading history from the book repository as
 * soon as it is created. Each result goes to RequestHistorySubscribe, which is given this view
 * model. stateSubject replays the latest list to new observers, while errorSubject reaches only
 * current ones. The subscription stays in disposables until onCleared.
 */
package com.dorteno.app.ui.history

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import common.FunctionInvoker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.BookBundle

class HistoryViewModel(val bookRepository: BookDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    val stateSubject: BehaviorSubject<List<BookBundle>> =
        FunctionInvoker.createStateSubject("create(...)")
    val errorSubject: PublishSubject<Boolean> = FunctionInvoker.createEventSubject("create(...)")

    init {
        requestHistory()
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    fun requestHistory() {

        val historyFlowable = bookRepository.getBookHistorys()
        val consumer = RequestHistorySubscribe(this)
        // Each emission goes to RequestHistorySubscribe.invoke. The disposable is kept so that
        // onCleared can stop it.
        val disposable = historyFlowable.subscribe(consumer::invoke)
        disposables.add(disposable)
    }
}
