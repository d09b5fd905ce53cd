/*
 * Loads pages of batch-subscribe records for one book and batch from the account repository and
 * publishes each outcome on a PublishSubject. Each request sends LoadingState first, then
 * SuccessState with the mapped records, or the error resource from TaskResultHandler. The first
 * page is requested at construction. Every request subscription goes into one CompositeDisposable,
 * and clearing it drops pending pages before they publish.
 */
package com.dorteno.app.ui.subscribe.batchsubscribeLog

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.settings.account.TaskResultHandler
import com.elritix.data.AccountDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.mapper.toBatchSubscribeRecord
import app.model.BatchSubscribeRecord
import app.result.ComponentResource
import app.result.LoadingState
import app.result.SuccessState

class BatchSubscribeLogViewModel(
    private val bookId: Int,
    private val batchId: Int,
    private val repository: AccountDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()
    val subject =
        PublishSubject.create<ComponentResource<List<BatchSubscribeRecord>>>()

    init {
        listBatchSubscribeDetail(0)
    }

    fun listBatchSubscribeDetail(offset: Int) {
        subject.onNext(ComponentResource(LoadingState, null))
        val disposable = repository
            .listBatchSubscribeDetail(last = offset, bookId = bookId, batchId = batchId)
            .map { ComponentResource<List<BatchSubscribeRecord>>(SuccessState, it.map { model -> model.toBatchSubscribeRecord() }) }
            .onErrorReturn { TaskResultHandler(1).apply(it) as ComponentResource<List<BatchSubscribeRecord>> }
            .doOnSuccess { subject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
