/*
 * Replaces the share request's loading state on couponSubject with an error resource whose code
 * and description FunctionInvoker derives from the throwable, with null as its data.
 */
package com.dorteno.app.ui.reader.end

import util.FunctionInvoker
import app.result.ComponentError
import app.result.ComponentResource

internal class EndViewModelShareInfoError(private val viewModel: EndViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val code = FunctionInvoker.errorCode(error, error)
        val desc = FunctionInvoker.errorDesc(error, "desc")
        viewModel.couponSubject.onNext(ComponentResource(ComponentError(code, desc), null))
    }
}
