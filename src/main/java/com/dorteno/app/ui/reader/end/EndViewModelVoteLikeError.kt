/*
 * Turns a failed like vote into an error resource on recommendSubject, using the code and
 * description FunctionInvoker derives from the throwable, with null as its data.
 */
package com.dorteno.app.ui.reader.end

import util.FunctionInvoker
import app.result.ComponentError
import app.result.ComponentResource

internal class EndViewModelVoteLikeError(private val viewModel: EndViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val code = FunctionInvoker.errorCode(error, error)
        val desc = FunctionInvoker.errorDesc(error, "desc")
        viewModel.recommendSubject.onNext(ComponentResource(ComponentError(code, desc), null))
    }
}
