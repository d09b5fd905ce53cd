package com.dorteno.app.ui.settings.email.resetpwd

import errors.ApiError

import model.DeleteResult

/**
 * Error callback: wraps code and desc from ApiError.from into errorSubject.
 */
internal class VerifyCodeErrorHandler(private val viewModel: ResetPwdViewModel) :
  (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    viewModel.errorSubject.onNext(DeleteResult(ApiError.from(e).code, ApiError.from(e).desc))
  }
}
