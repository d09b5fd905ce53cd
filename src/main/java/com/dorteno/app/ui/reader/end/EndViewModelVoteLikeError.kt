package com.dorteno.app.ui.reader.end

import errors.ThrowableExt
import app.result.ComponentError
import app.result.ComponentResource

/**
 * A failed vote reaches recommendSubject as an error resource and logs no analytics event.
 */
internal class EndViewModelVoteLikeError(private val viewModel: EndViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val code = ThrowableExt.code(error, error)
        val desc = ThrowableExt.desc(error, "desc")
        viewModel.recommendSubject.onNext(ComponentResource(ComponentError(code, desc), null))
    }
}
