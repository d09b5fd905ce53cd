/*
 * Error callback for setting the password: wraps the code and desc from ApiError.from in a
 * MessageResult and publishes it on errorSubject.
 */
package com.dorteno.app.ui.settings.email.resetpwd

import errors.ApiError
import app.model.MessageResult

internal class ResetPwdViewModelSetEmailPassDisposable2 internal constructor(private val viewModel: ResetPwdViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.errorSubject.onNext(MessageResult(ApiError.from(e).code, ApiError.from(e).desc))
    }
}
