/*
 * Success callback for verifyEmailCode, pushing the result into verifyCodeSubject, which
 * change-email verification also feeds.
 */
package com.dorteno.app.ui.settings.email.resetpwd

import model.DeleteResult

internal class VerifyCodeResultHandler(private val viewModel: ResetPwdViewModel) :
  (DeleteResult) -> Unit {
  override fun invoke(result: DeleteResult) {
    viewModel.verifyCodeSubject.onNext(result)
  }
}
