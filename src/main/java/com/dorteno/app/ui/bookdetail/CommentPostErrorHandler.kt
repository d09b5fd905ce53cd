/*
 * Turns a failed comment post into an error resource without data on submitState, built from the
 * throwable's errorCode and errorText("desc").
 */
package com.dorteno.app.ui.bookdetail

import errors.errorCode
import errors.errorText
import app.result.ComponentError
import app.result.ComponentResource

internal class CommentPostErrorHandler(
    private val viewModel: CommentEditViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(cause: Throwable) {
        viewModel.submitState.onNext(
            ComponentResource(
                ComponentError(cause.errorCode(cause), cause.errorText("desc")),
                null
            )
        )
    }
}
