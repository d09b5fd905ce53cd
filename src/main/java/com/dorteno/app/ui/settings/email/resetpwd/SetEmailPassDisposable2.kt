package com.dorteno.app.ui.settings.email.resetpwd

import com.facebook.appevents.k_2

import model.DeleteResult

/**
 * Error callback: wraps code and desc from k_2.M into errorSubject.
 */
internal class SetEmailPassDisposable2(private val viewModel: ResetPwdViewModel) :
  (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    viewModel.errorSubject.onNext(DeleteResult(k_2.M(e).code, k_2.M(e).desc))
  }
}
