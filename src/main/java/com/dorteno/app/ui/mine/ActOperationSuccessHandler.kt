package com.dorteno.app.ui.mine

import app.model.ActData

internal class ActOperationSuccessHandler(
    private val viewModel: AccountCenterViewModel
) : (ActData) -> Unit {
    /**
     * Passes the ActData straight to actOperationSubject without wrapping it in a resource.
     */
    override fun invoke(actData: ActData) {
        viewModel.actOperationSubject.onNext(actData)
    }
}
