/*
 * Turns a bookmark failure into an error resource with a null payload on the bookmark subject. The
 * code and description are taken from the throwable through FunctionInvoker.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import app.result.ComponentError
import app.result.ComponentResource
import util.FunctionInvoker

class BookmarkErrorConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.bookmarkActionSubject.onNext(
            ComponentResource(ComponentError(FunctionInvoker.errorCode(error, error), FunctionInvoker.errorDesc(error, "desc")), null)
        )
    }
}
