package com.dorteno.app.ui.subscribe.record

import androidx.lifecycle.ViewModel
import com.elritix.data.AccountDataRepository
import com.elritix.domain.model.CostBook
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.result.ComponentResource
import app.result.LoadingState3

class SubscribeRecordViewModel(private val repository: AccountDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * BehaviorSubject replays the latest state, so a late subscriber still gets the current page
     * state.
     */
    val stateSubject: BehaviorSubject<ComponentResource<List<CostBook>>> = BehaviorSubject.create()

    init {
        requestCostBook(0)
    }

    override fun onCleared() {}

    fun requestCostBook(offset: Int) {
        // LOADING is pushed before the request starts, so observers show loading until SUCCEED or
        // FAILED arrives.
        stateSubject.onNext(ComponentResource(LoadingState3.LOADING, null))
        // onErrorReturn turns errors into a FAILED state, so stateSubject never receives onError
        // and keeps accepting later pages.
        val disposable = repository.listCostBooks(offset)
            .map { costBooks -> ComponentResource(LoadingState3.SUCCEED, costBooks) }
            .onErrorReturn { ComponentResource(LoadingState3.FAILED, null) }
            .doOnSuccess { stateSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }
}
