/*
 * Keeps one rewards pipeline alive for the life of the view model. It is subscribed once in init
 * and disposed in onCleared.
 */
package com.dorteno.app.ui.reader

import androidx.lifecycle.ViewModel
import app.model.MessageResult
import app.result.ComponentResource
import com.elritix.data.BenefitsDataRepository
import io.reactivex.disposables.CompositeDisposable
import util.FunctionInvoker

class RewardsViewModel(val repository: BenefitsDataRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val actions = FunctionInvoker.createEventSubject<IntArray>("create(...)")
    val events = FunctionInvoker.createEventSubject<ComponentResource<MessageResult>>("create(...)")

    init {
        // Values emitted on actions go through RewardsAddMapper, and the results go to
        // RewardsResultSink.
        val disposable = actions.flatMapSingle(RewardsAddMapper(this)::invoke).doOnNext(RewardsResultSink(this)::invoke).subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
