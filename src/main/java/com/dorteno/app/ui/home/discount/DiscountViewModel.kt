package com.dorteno.app.ui.home.discount

import androidx.lifecycle.ViewModel
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Pages through the discount list for one type. The first page is requested as soon as the model
 * is built.
 */
class DiscountViewModel(
    private val type: Int,
    private val repository: StoreDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val discountListSubject: PublishSubject<DiscountList> = PublishSubject.create()

    val loadingSubject: PublishSubject<LoadingState> = PublishSubject.create()
    var page: Int = 0

    init {
        requestDiscountList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestDiscountList() {
        val subscribe = repository.getDiscountList(type, page)
            .map { it.discountListMapper() }
            .onErrorReturn {
                // A failed request becomes an empty list with finish 0, so subscribers never
                // receive an error.
                DiscountList(
                    finish = 0,
                    list = emptyList()
                )
            }
            .doOnSuccess {
                loadingSubject.onNext(LoadingState.Success.Content)
                // Finish codes are passed on one lower (1→0, 2→1, others→2). Only a 0 result
                // advances page.
                when (it.finish) {
                    0 -> {
                        discountListSubject.onNext(it)
                        page += 1
                    }
                    1 -> {
                        discountListSubject.onNext(it.copy(finish = 0))
                    }
                    2 -> {
                        discountListSubject.onNext(it.copy(finish = 1))
                    }
                    else -> {
                        discountListSubject.onNext(it.copy(finish = 2))
                    }
                }
            }
            .subscribe()
        disposables.add(subscribe)
    }

}
