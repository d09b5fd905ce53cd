package com.dorteno.app.ui.settings.email.resetpwd

import app.model.MessageResult

/**
 * Success callback: publishes the verify result on verifyCodeSubject.
 */
internal class ResetPwdViewModelVerifyEmailCodeDisposable1 internal constructor(private val viewModel: ResetPwdViewModel) : Function1<MessageResult, Unit> {
    override fun invoke(messageResult: MessageResult) {
        viewModel.verifyCodeSubject.onNext(messageResult)
    }
}
