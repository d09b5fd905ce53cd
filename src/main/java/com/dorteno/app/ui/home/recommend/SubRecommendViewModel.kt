/*
 * Fetches one sub-recommendation from the repository and publishes each outcome on
 * subRecommendSubject. The first request is made from init, at construction.
 */
package com.dorteno.app.ui.home.recommend

import androidx.lifecycle.ViewModel
import util.FunctionInvoker
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import app.result.ComponentResource
import app.result.SuccessState

class SubRecommendViewModel(
    private val recommendId: Int,
    private val repository: StoreDataRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val subRecommendSubject = FunctionInvoker.createSubject<ComponentResource<*>>("create(...)")

    init {
        requestSubRecommend()
    }

    /**
     * Clearing drops any request still in flight once the view model is destroyed.
     */
    override fun onCleared() {
        disposables.clear()
    }

    fun requestSubRecommend() {
        val subscribe = repository.getSubRecommend(recommendId, null)
            .map<Any> { ComponentResource(SuccessState, it) }
            .onErrorReturn { HomeDispatchFunction(9).apply(it) }
            .doOnSuccess { subRecommendSubject.onNext(it as ComponentResource<*>) }
            .subscribe()
        disposables.add(subscribe)
    }
}
