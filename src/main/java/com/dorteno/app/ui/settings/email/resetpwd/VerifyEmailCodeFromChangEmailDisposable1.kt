package com.dorteno.app.ui.settings.email.resetpwd

import model.DeleteResult

/**
 * Forwards the verification result to ResetPwdViewModel's verifyCodeSubject.
 */
internal class VerifyEmailCodeFromChangEmailDisposable1(private val viewModel: ResetPwdViewModel) :
  (DeleteResult) -> Unit {
  override fun invoke(result: DeleteResult) {
    viewModel.verifyCodeSubject.onNext(result)
  }
}
