package com.dorteno.app.ui.exclusive

import androidx.lifecycle.ViewModel
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.model.RecommendPage
import app.model.StoreRecommend
import app.result.ComponentError
import app.result.LoadingState
import app.result.ComponentResource
import app.result.SuccessState
import util.FunctionInvoker

class ExclusiveViewModel(private val storeRepository: StoreDataRepository, private val channelId: String) : ViewModel() {

    private val disposables = CompositeDisposable()

    val homeDataSubject: io.reactivex.subjects.BehaviorSubject<ComponentResource<List<StoreRecommend>>> = io.reactivex.subjects.BehaviorSubject.create()
    val moreRecommendSubject: io.reactivex.subjects.PublishSubject<ComponentResource<RecommendPage>> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Channel data is loaded once at creation with isCache set to false.
     */
    init {
        requestHomeData(false)
    }

    fun requestHomeData(isCache: Boolean) {
        // LoadingState is pushed before the request starts. Each call adds a new subscription and
        // leaves earlier ones in place until onCleared.
        homeDataSubject.onNext(ComponentResource(LoadingState, null))
        storeRepository.getExclusiveRecommend(channelId, null, isCache)
            .map { list: List<StoreRecommend> -> ComponentResource(SuccessState, list) }
            // A Throwable becomes a ComponentError carrying the request's error code and
            // description, with null data.
            .onErrorReturn { e: Throwable ->
                val code = FunctionInvoker.errorCode(e, e)
                val desc = FunctionInvoker.errorDesc(e, "desc")
                ComponentResource<List<StoreRecommend>>(ComponentError(code, desc), null)
            }
            .doOnNext { result -> homeDataSubject.onNext(result) }
            .subscribe()
            .let(::addSubscribe)
    }

    private fun addSubscribe(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
