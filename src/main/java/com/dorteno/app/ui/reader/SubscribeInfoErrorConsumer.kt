/*
 * Converts a failure into an ApiError and emits its code and description as a
 * SubscribeInfoErrorState on subscribeInfoSubject.
 */
package com.dorteno.app.ui.reader

import errors.toApiError
import kotlin.Unit
import subscription.SubscribeInfoErrorState

class SubscribeInfoErrorConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val code = error.toApiError().code
        val desc = error.toApiError().desc
        viewModel.subscribeInfoSubject.onNext(SubscribeInfoErrorState(code, desc))
    }
}
