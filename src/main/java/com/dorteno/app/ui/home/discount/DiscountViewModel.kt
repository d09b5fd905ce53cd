package com.dorteno.app.ui.home.discount

import androidx.lifecycle.ViewModel
import app.model.StoreRecommend
import app.result.ComponentResource
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Pages through the discount list for one type. The first page is requested as soon as the model
 * is built.
 */
class DiscountViewModel(
    @JvmField val discountType: Int,
    @JvmField val repository: StoreDataRepository
) : ViewModel() {
    @JvmField
    val disposables = CompositeDisposable()

    /** The first page: a success with the page's recommendation, or the error. */
    val discountListSubject: PublishSubject<ComponentResource<StoreRecommend>> = PublishSubject.create()

    /** Each further page, as the load-more listener requests it. */
    val loadingSubject: PublishSubject<ComponentResource<StoreRecommend>> = PublishSubject.create()
    var page: Int = 0

    init {
        requestDiscountList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    /** Requests the list from its first page; the answer sets the next page. */
    fun requestDiscountList() {
        page = 0
        val subscribe = repository.getDiscountList(discountType, page)
            .map { DiscountListResultMapper(it) }
            .onErrorReturn { @Suppress("UNCHECKED_CAST") (HomeDispatchFunction(6).apply(it) as ComponentResource<StoreRecommend>) }
            .doOnSuccess { DiscountListResultPublisher(this)(it) }
            .subscribe()
        disposables.add(subscribe)
    }
}
