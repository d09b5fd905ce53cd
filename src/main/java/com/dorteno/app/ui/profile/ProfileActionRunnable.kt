package com.dorteno.app.ui.profile

import io.reactivex.functions.Action

class ProfileActionRunnable(
    private val viewModel: ProfileViewModel,
    private val type: Int
) : Action {

    /**
     * Every type emits onto refreshSubject. The type only tells the call sites apart.
     */
    override fun run() {
        when (type) {
            0 -> viewModel.refreshSubject.onNext(Any())
            1 -> viewModel.refreshSubject.onNext(Any())
            else -> viewModel.refreshSubject.onNext(Any())
        }
    }
}
