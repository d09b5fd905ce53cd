/*
 * Turns a share-info failure into an error resource on shareEventSubject, carrying the throwable's
 * error code and message with a null payload; emitting via onNext, not onError, keeps the subject
 * open for later events.
 */
package com.dorteno.app.ui.mine

import app.result.ComponentError
import app.result.ComponentResource
import errors.errorCode
import errors.errorMessage

internal class ShareInfoErrorHandler(
    private val viewModel: AccountCenterViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.shareEventSubject.onNext(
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
