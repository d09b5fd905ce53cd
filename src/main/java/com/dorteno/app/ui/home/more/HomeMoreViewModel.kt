package com.dorteno.app.ui.home.more

import androidx.lifecycle.ViewModel
import com.elritix.data.RecommendDataRepository
import util.FunctionInvoker
import io.reactivex.disposables.CompositeDisposable

class HomeMoreViewModel(
    val repo: RecommendDataRepository,
    val id: String
) : ViewModel() {

    val disposables = CompositeDisposable()
    val subject = FunctionInvoker.createSubject("create(...)")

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
     * Errors become Result.failure, so the subject also receives failures. Each call adds one more
     * subscription, and all are disposed in onCleared.
     */
    fun requestMoreList() {
        val subscribe = repo.getBookStoreMore(id, 0, null)
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .doOnSuccess { subject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }
}
