/*
 * Converts a failed book load into an error resource with no data and emits it on the loading
 * subject.
 */
package com.dorteno.app.ui.bookdetail

import util.FunctionInvoker
import app.result.ComponentError
import app.result.ComponentResource

class GetBookErrorHandler(private val viewModel: BookDetailViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // Both the code and the description are obtained from the throwable through
        // FunctionInvoker.
        viewModel.loadingSubject.onNext(ComponentResource(ComponentError(FunctionInvoker.errorCode(e, e), FunctionInvoker.errorDesc(e, "desc")), null))
    }
}
