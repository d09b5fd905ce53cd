/*
 * Reports a failed delete by pushing the API error's code and description, as a MessageResult,
 * onto deleteSubject.
 */
package com.dorteno.app.ui.message

import errors.toApiError
import app.model.MessageResult

internal class DeleteMessageErrorHandler(
    private val viewModel: NotificationViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.deleteSubject
            .onNext(MessageResult(error.toApiError().code, error.toApiError().desc))
    }
}
