/*
 * Emits the received ActOperation on systemWarnSubject as a success resource;
 * SystemWarnErrorHandler posts failures to that same subject.
 */
package com.dorteno.app.ui.mine

import app.result.ComponentResource
import app.result.SuccessState
import com.elritix.domain.model.ActOperation

internal class SystemWarnSuccessHandler(
    private val viewModel: AccountCenterViewModel
) :
    (ActOperation) -> Unit {
    override fun invoke(actOperation: ActOperation) {
        viewModel.systemWarnSubject.onNext(ComponentResource(SuccessState, actOperation))
    }
}
