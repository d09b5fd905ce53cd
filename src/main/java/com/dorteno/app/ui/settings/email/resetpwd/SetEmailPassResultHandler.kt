/*
 * Success callback for setEmailPass, pushing the Boolean result into emailPassSubject.
 */
package com.dorteno.app.ui.settings.email.resetpwd

internal class SetEmailPassResultHandler(private val viewModel: ResetPwdViewModel) :
  (Boolean) -> Unit {
  override fun invoke(result: Boolean) {
    viewModel.emailPassSubject.onNext(result)
  }
}
