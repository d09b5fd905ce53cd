package com.norleren.comic.presentation.presenter.payment

import com.norleren.comic.data.PaymentRepository
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.PaymentOrder
import com.norleren.comic.presentation.common.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * The top-up history, loaded a page at a time; each page (or why it failed) goes to logSubject,
 * which keeps the latest for a view that subscribes after the first page came.
 */
class PaymentLogPresenter(@JvmField val repository: PaymentRepository) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val logSubject: Subject<Resource<List<PaymentOrder>>> = BehaviorSubject.create()

    /** The page after the order with id startId; "0" is the first page. */
    fun load(startId: String) {
        disposables.add(repository.getPaymentOrders(startId, PAGE_SIZE).subscribe(
                { orders -> logSubject.onNext(Resource.success(orders)) },
                { error -> logSubject.onNext(Resource.error(ExceptionMapper.map(error).desc)) }))
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
