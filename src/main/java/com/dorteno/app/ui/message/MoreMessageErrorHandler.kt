/*
 * Reports a failed page load by pushing onto messagesSubject a ComponentResource whose state is a
 * ComponentError with the API error's code and description, and whose data is null.
 */
package com.dorteno.app.ui.message

import errors.toApiError
import app.result.ComponentError
import app.result.ComponentResource

internal class MoreMessageErrorHandler(
    private val viewModel: NotificationViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.messagesSubject.onNext(
            ComponentResource(
                ComponentError(
                    error.toApiError().code,
                    error.toApiError().desc
                ), null
            )
        )
    }
}
