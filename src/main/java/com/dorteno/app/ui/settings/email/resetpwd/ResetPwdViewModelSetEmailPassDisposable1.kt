package com.dorteno.app.ui.settings.email.resetpwd

/**
 * Success callback: publishes the password-set outcome, true or false, on emailPassSubject.
 */
internal class ResetPwdViewModelSetEmailPassDisposable1 internal constructor(private val viewModel: ResetPwdViewModel) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        viewModel.emailPassSubject.onNext(success)
    }
}
