/*
 * Maps any Throwable through ApiError.fromThrowable to a MessageResult of code and desc on
 * eventSubject.
 */
package com.dorteno.app.ui.settings.email.bindemail

import app.model.MessageResult
import errors.ApiError

class SetEmailPassDisposable2(val viewModel: BindEmailViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.eventSubject.onNext(MessageResult(ApiError.fromThrowable(e).code, ApiError.fromThrowable(e).desc))
    }


}
