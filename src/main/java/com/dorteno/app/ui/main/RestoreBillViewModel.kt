/*
 * Restores past purchases: restoreBills asks every PurchaseManager in the map for its purchases
 * and pushes each returned list into a private subject. The pipeline built in init passes each
 * list to the purchase repository as pending transactions, then calls the VIP repository's
 * getVipStatus, then emits on finishSubject. finishSubject therefore fires once per list that
 * arrives, which can be once per client.
 */
package com.dorteno.app.ui.main

import androidx.lifecycle.ViewModel
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.VipDataRepository
import app.billing.PurchaseManager
import billing.PurchaseInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers

class RestoreBillViewModel(
    private val repo: PurchaseDataRepository,
    private val paymentClients: Map<String, PurchaseManager>,
    private val vipRepository: VipDataRepository,
    val systemRepo: SystemDataRepository
) : ViewModel() {
    private val disposable = CompositeDisposable()
    private val restoreResultSubject = PublishSubject.create<List<PurchaseInfo>>()
    val errorSubject = PublishSubject.create<Any>()
    val finishSubject = PublishSubject.create<Any>()

    /**
     * Subscribing at construction means lists pushed by restoreBills are not dropped, since a
     * PublishSubject keeps nothing for later subscribers.
     */
    init {
        restoreResultSubject.subscribeOn(Schedulers.io())
            .map {
                repo.updatePendingTransactions(it)
                it
            }
            .map {
                vipRepository.getVipStatus()
                it
            }
            .doOnNext {
                finishSubject.onNext(0)
            }
            .subscribe()
            .let(disposable::add)
    }

    override fun onCleared() {
        disposable.dispose()
    }

    fun restoreBills() {
        paymentClients.values.forEach { paymentClient ->
            paymentClient.queryPurchases().doOnNext {
                restoreResultSubject.onNext(it)
            }
                .subscribe()
                .also(disposable::add)
        }
    }
}
