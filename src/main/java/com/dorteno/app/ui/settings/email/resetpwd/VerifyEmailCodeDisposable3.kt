/*
 * Ignores the incoming DeleteResult and returns the w_2 of User produced by the view model's
 * repository.refreshUserInfo().
 */
package com.dorteno.app.ui.settings.email.resetpwd

import model.DeleteResult
import model.User

import ub.w_2

internal class VerifyEmailCodeDisposable3(private val viewModel: ResetPwdViewModel) :
  (DeleteResult) -> w_2<out User> {
  override fun invoke(result: DeleteResult): w_2<out User> {
    return viewModel.repository.refreshUserInfo()
  }
}
