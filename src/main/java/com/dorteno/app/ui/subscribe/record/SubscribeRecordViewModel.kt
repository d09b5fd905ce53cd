package com.dorteno.app.ui.subscribe.record

import androidx.lifecycle.ViewModel
import com.elritix.data.AccountDataRepository
import com.dorteno.app.ui.settings.account.TaskResultHandler
import app.mapper.toSubscribeRecord
import model.SubscribeRecord as CostBook
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.result.ComponentResource
import app.result.LoadingState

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

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun requestCostBook(offset: Int) {
        // Loading is pushed before the request starts, so observers show loading until a page or
        // an error arrives.
        stateSubject.onNext(ComponentResource(LoadingState, null))
        // onErrorReturn turns errors into an error state, so stateSubject never receives onError
        // and keeps accepting later pages.
        val disposable = repository.listCostBooks(offset)
            .map { list -> list.map { it.toSubscribeRecord() } }
            .map(RequestCostBookMapper::invoke)
            .onErrorReturn { TaskResultHandler(0).apply(it) as ComponentResource<List<CostBook>> }
            .doOnSuccess(RequestCostBookEmitter(this)::invoke)
            .subscribe()
        disposables.add(disposable)
    }
}
