package com.dorteno.app.ui.history

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.gift.giftwall.Function1Callback
import com.elritix.data.BookDataRepository
import common.FunctionInvoker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f
import app.model.ReadLogItem
import app.result.ComponentResource

class HistoryViewModel(val bookRepository: BookDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    val stateSubject: c_2<ComponentResource<List<ReadLogItem>>> =
        FunctionInvoker.createStateSubject("create(...)")
    val errorSubject: f<String> = FunctionInvoker.createEventSubject("create(...)")

    init {
        // History is requested as soon as the view model is built.
        requestHistory()
    }

    public override fun onCleared() {
        disposables.e()
    }

    fun requestHistory() {

        val historyFlowable = bookRepository.getBookHistory()
        val historyViewModelRequestHistorySubscribe1 = HistoryViewModelRequestHistorySubscribe1(this)
        val consumer = Function1Callback(10, historyViewModelRequestHistorySubscribe1)
        val onError = io.reactivex.internal.functions.c_2.d
        val onComplete = io.reactivex.internal.functions.c_2.c
        val disposable = q_2(historyFlowable, consumer, onError, onComplete).d()
        // The subscription is kept in disposables, which onCleared handles.
        disposables.b(disposable)
    }
}
