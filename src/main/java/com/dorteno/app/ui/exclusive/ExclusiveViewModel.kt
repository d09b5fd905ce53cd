/*
 * Loads the store's exclusive recommendations for one channel, plus further pages of recommended
 * books. Each reply becomes a ComponentResource pushed to a subject that the screen observes. Home
 * data starts loading when the view model is created. Every request's subscription goes into a
 * CompositeDisposable that onCleared disposes, so replies arriving after that are dropped.
 */
package com.dorteno.app.ui.exclusive

import androidx.lifecycle.ViewModel
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.model.Book
import com.dorteno.app.ui.home.MoreRecommendsResultMapper
import app.model.StoreRecommend
import app.result.ComponentError
import app.result.LoadingState
import app.result.ComponentResource
import app.result.SuccessState
import util.FunctionInvoker

class ExclusiveViewModel(private val storeRepository: StoreDataRepository, private val channelId: String) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * This is a BehaviorSubject, so a screen that subscribes late still receives the latest state:
     * loading, data or error.
     */
    val homeDataSubject: io.reactivex.subjects.BehaviorSubject<ComponentResource<List<StoreRecommend>>> = io.reactivex.subjects.BehaviorSubject.create()
    /** Each further page of recommended books (EmptyState when there are no more), as home's endless list. */
    val moreRecommendSubject: io.reactivex.subjects.PublishSubject<ComponentResource<List<Book>>> = io.reactivex.subjects.PublishSubject.create()

    init {
        requestHomeData(false)
    }

    fun requestHomeData(isCache: Boolean) {
        // Loading is emitted first, so observers show it until the success or error result
        // follows.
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

    /** The recommended books after the first [offset] (the books already shown). */
    fun requestMoreRecommends(offset: Int) {
        // Unlike home data, no loading state is sent here. Results go to a PublishSubject, so only
        // observers subscribed at that moment see them.
        storeRepository.getMoreRecommends(offset)
            .map(MoreRecommendsResultMapper())
            .onErrorReturn { e: Throwable ->
                ComponentResource<List<Book>>(ComponentError(FunctionInvoker.errorCode(e, e), FunctionInvoker.errorDesc(e, "desc")), null)
            }
            .doOnSuccess { result -> moreRecommendSubject.onNext(result) }
            .subscribe()
            .let(::addSubscribe)
    }

    private fun addSubscribe(disposable: Disposable) {
        // Each request adds a subscription, so repeated calls accumulate until the view model is
        // cleared.
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
