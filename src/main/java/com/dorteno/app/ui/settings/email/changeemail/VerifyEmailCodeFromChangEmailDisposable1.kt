package com.dorteno.app.ui.settings.email.changeemail

import model.DeleteResult

/**
 * Success callback for verification, forwarding the result to verifyEmailCodeSubject.
 */
internal class VerifyEmailCodeFromChangEmailDisposable1(private val viewModel: ChangeEmailViewModel) :
  (DeleteResult) -> Unit {
  override fun invoke(result: DeleteResult) {
    viewModel.verifyEmailCodeSubject.onNext(result)
  }
}
