/*
 * Turns a failure into an error resource on systemWarnSubject, carrying the throwable's error code
 * and message with a null payload; using onNext instead of onError keeps the subject open for
 * later events.
 */
package com.dorteno.app.ui.mine

import app.result.ComponentError
import app.result.ComponentResource
import errors.errorCode
import errors.errorMessage

internal class SystemWarnErrorHandler(
    private val viewModel: AccountCenterViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.systemWarnSubject.onNext(
            ComponentResource(
                ComponentError(
                    throwable.errorCode(throwable),
                    throwable.errorMessage("desc")
                ),
                null
            )
        )
    }
}
