package com.dorteno.app.ui.reader

import androidx.lifecycle.ViewModel
import bb.FunctionInvoker
import com.elritix.data.BenefitsDataRepository

/**
 * One Action class serves two jobs, chosen by mode. Mode 0 saves a bookmark through a
 * BookReaderViewModel, and any other mode writes a bookshelf entry through a BookDataRepository.
 * The runtime types of obj and markDesc depend on mode.
 */
class RewardsViewModel(private val repo: BenefitsDataRepository) : ViewModel() {
    private val disposables = io.reactivex.disposables.a_2()
    private val actions = FunctionInvoker.createSubject("create(...)")
    private val events = FunctionInvoker.createSubject("create(...)")

    init {
        // Values emitted on actions go through ActionTransformer, and the results go to
        // ActionResultHandler.
        val disposable = io.reactivex.internal.operators.observable.l_2(
            io.reactivex.internal.operators.observable.p_2(actions, ActionTransformer(this), 1),
            ActionResultHandler(this),
            io.reactivex.internal.functions.c_2.d,
            io.reactivex.internal.functions.c_2.c
        ).c()
        disposables.b(disposable)
    }

    /**
     * Runs when the view model is discarded. The subscription made in init is held in disposables.
     */
    override fun onCleared() {
        disposables.e()
    }
}
