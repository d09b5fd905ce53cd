/*
 * Success callback for verifyEmailCodeFromChangEmail that pushes the result, unchanged, into
 * verifyCodeSubject.
 */
package com.dorteno.app.ui.settings.email.resetpwd

import model.DeleteResult

internal class ChangeEmailVerifyResultHandler(private val viewModel: ResetPwdViewModel) :
  (DeleteResult) -> Unit {
  override fun invoke(result: DeleteResult) {
    viewModel.verifyCodeSubject.onNext(result)
  }
}
