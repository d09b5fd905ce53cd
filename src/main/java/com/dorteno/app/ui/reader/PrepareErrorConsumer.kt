/*
 * Converts a failed chapter preparation into an ApiError and emits its code and description as an
 * error state on chapterStateSubject.
 */
package com.dorteno.app.ui.reader

import errors.toApiError
import kotlin.Unit
import app.result.ComponentError

class PrepareErrorConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val code = error.toApiError().code
        val desc = error.toApiError().desc
        viewModel.chapterStateSubject.onNext(ComponentError(code, desc))
    }
}
