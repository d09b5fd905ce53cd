/*
 * Error side of the share-info load. It builds a ComponentError resource with null data from the
 * throwable's code and description, then publishes it to uiStateSubject. It uses errorCode, not
 * requireErrorCode.
 */
package com.dorteno.app.ui.rewards

import app.result.ComponentError
import app.result.ComponentResource
import app.util.FunctionInvoker

internal class ShareInfoErrorConsumer(private val viewModel: MissionViewModel) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        with(viewModel) {
            uiStateSubject.onNext(
                ComponentResource(ComponentError(FunctionInvoker.errorCode(e, e), FunctionInvoker.errorDesc(e, "desc")), null)
            )
        }
    }
}
