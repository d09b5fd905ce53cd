package com.dorteno.app.ui.reader.end

import errors.ThrowableExt
import app.result.ComponentError
import app.result.ComponentResource

/**
 * A failed prize claim goes to giftShareSubject as an error resource with null data.
 */
internal class EndViewModelDedicatedPrizeError(private val viewModel: EndViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val code = ThrowableExt.code(error, error)
        val desc = ThrowableExt.desc(error, "desc")
        viewModel.giftShareSubject.onNext(ComponentResource(ComponentError(code, desc), null))
    }
}
