package com.dorteno.app.ui.mine

import app.model.ActData
import app.result.ComponentResource
import app.result.SuccessState

internal class ActOperationSuccessHandler(
    private val viewModel: AccountCenterViewModel
) : (ActData) -> Unit {
    /**
     * Passes the ActData to actOperationSubject wrapped in a successful resource.
     */
    override fun invoke(actData: ActData) {
        viewModel.actOperationSubject.onNext(ComponentResource(SuccessState, actData))
    }
}
