package com.dorteno.app.ui.home.more

import androidx.lifecycle.ViewModel
import com.elritix.data.RecommendDataRepository
import util.FunctionInvoker
import app.model.StoreRecommend
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import io.reactivex.disposables.CompositeDisposable

class HomeMoreViewModel(
    val repo: RecommendDataRepository,
    val id: String
) : ViewModel() {

    val disposables = CompositeDisposable()
    val subject = FunctionInvoker.createSubject<ComponentResource<StoreRecommend>>("create(...)")

    /**
     * Loading starts as soon as the view model is created.
     */
    init {
        requestMoreList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Errors become an error resource, so the subject also receives failures. Each call adds one more
     * subscription, and all are disposed in onCleared.
     */
    fun requestMoreList() {
        val subscribe = repo.getBookStoreMore(id, 0, null)
            .map { ComponentResource(SuccessState, it) }
            .onErrorReturn { ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null) }
            .doOnSuccess { subject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }
}
