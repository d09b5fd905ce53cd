package com.dorteno.app.ui.settings.email.changeemail

import model.DeleteResult

/**
 * Success callback for verification, forwarding the result to verifyCodeSubject.
 */
internal class VerifyEmailCodeFromChangEmailDisposable1(private val viewModel: ChangeEmailViewModel) :
  (DeleteResult) -> Unit {
  override fun invoke(result: DeleteResult) {
    viewModel.verifyCodeSubject.onNext(result)
  }
}
