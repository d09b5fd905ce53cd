/*
 * Reads the error code of a failed request. Only code -3 emits false on freeInfoActionSubject;
 * every other error is ignored here.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import util.FunctionInvoker

class BookshelfAddErrorHandler internal constructor(
    private val viewModel: BookReaderViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val code = FunctionInvoker.errorCode(error, error)
        if (code == -3) {
            viewModel.freeInfoActionSubject.onNext(false)
        }
    }
}
