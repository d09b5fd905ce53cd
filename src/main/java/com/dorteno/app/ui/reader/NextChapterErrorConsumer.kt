package com.dorteno.app.ui.reader

import errors.ErrorResolver
import kotlin.Unit
import app.result.ComponentError

class NextChapterErrorConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (Throwable) -> Unit {
    /**
     * Publishes the resolved code and description as the chapter state error.
     */
    override fun invoke(error: Throwable) {
        val code = ErrorResolver.resolve(error).code
        val desc = ErrorResolver.resolve(error).desc
        viewModel.chapterStateSubject.onNext(ComponentError(code, desc))
    }
}
