/*
 * Side-effect hook for a failed requestBenefits call in FinishClaimFlow. It publishes an error
 * resource with null data to shareSubject. It uses errorCode, not requireErrorCode.
 */
package com.dorteno.app.ui.rewards

import app.result.ComponentError
import app.result.ComponentResource
import app.util.FunctionInvoker

internal class FinishClaimErrorHandler(private val viewModel: MissionViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        with(viewModel) {
            shareSubject.onNext(
                ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null)
            )
        }
    }
}
