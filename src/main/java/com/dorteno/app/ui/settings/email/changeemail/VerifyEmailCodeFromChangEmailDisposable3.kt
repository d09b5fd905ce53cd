/*
 * Ignores the given DeleteResult and returns whatever viewModel.userRepository.refreshUserInfo()
 * produces, typed as a w_2 of User.
 */
package com.dorteno.app.ui.settings.email.changeemail

import model.DeleteResult
import model.User

import ub.w_2

internal class VerifyEmailCodeFromChangEmailDisposable3(private val viewModel: ChangeEmailViewModel) :
  (DeleteResult) -> w_2<out User> {
  override fun invoke(result: DeleteResult): w_2<out User> {
    return viewModel.userRepository.refreshUserInfo()
  }
}
