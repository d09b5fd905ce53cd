package com.dorteno.app.ui.settings.email.resetpwd

import app.model.MessageResult

/**
 * Success callback: publishes the send-code result on sendCodeSubject.
 */
internal class ResetPwdViewModelSendBindEmailCodeDisposable1 internal constructor(private val viewModel: ResetPwdViewModel) : Function1<MessageResult, Unit> {
    override fun invoke(messageResult: MessageResult) {
        viewModel.sendCodeSubject.onNext(messageResult)
    }
}
