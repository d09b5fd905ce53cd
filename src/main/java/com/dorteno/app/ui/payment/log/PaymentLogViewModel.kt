/*
 * Loads pages of purchase records from the account repository and publishes each step as a
 * ComponentResource through a replaying subject. The fragment observes it, and the listeners start
 * requests.
 */
package com.dorteno.app.ui.payment.log

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.elritix.data.AccountDataRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import model.PaymentItem
import app.mapper.toPaymentItem
import app.result.ComponentResource
import app.result.LoadingState
import app.result.SuccessState

class PaymentLogViewModel(
    private val repository: AccountDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    private val resultSubject: BehaviorSubject<ComponentResource<List<PaymentItem>?>> = BehaviorSubject.create()

    fun requestPaymentList(offset : Int) {
        // Loading is published synchronously before the repository call, so it always comes before
        // that call's success or error state.
        resultSubject.onNext(ComponentResource(LoadingState, null))
        // Errors are turned into a resource instead of ending the chain, so the subject never
        // terminates and later requests can still publish.
        val disposable = repository.listPurchaseDetail(offset)
            .map<ComponentResource<List<PaymentItem>?>> { ComponentResource(SuccessState, it.map { model -> model.toPaymentItem() }) }
            .onErrorReturn { HomeDispatchFunction(20).apply(it) as ComponentResource<List<PaymentItem>?> }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun getResult(): Observable<ComponentResource<List<PaymentItem>?>> {
        // Hiding the subject keeps callers from casting it back and pushing states themselves.
        return resultSubject.hide()
    }

    init {
        // The first page is requested as soon as the view model is created, before the fragment
        // subscribes.
        requestPaymentList(PaymentLogActivity.DEFAULT_OFFSET)
    }
}
