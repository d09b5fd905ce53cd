package com.dorteno.app.ui.settings.email.resetpwd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.y_2

import errors.ApiError
import com.dorteno.app.ui.settings.email.EmailState

import domain.EmailRepository
import domain.UserRepository

import group.deny.goodbook.injection.AppInjector

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.f_2
import io.reactivex.subjects.PublishSubject

import model.DeleteResult
import model.User

/**
 * Results are pushed into the subjects below rather than returned. repository is public so the
 * helper function classes in this package can call refreshUserInfo.
 */
class ResetPwdViewModel(
  val repository: UserRepository,
  private val emailService: EmailRepository,
) : ViewModel() {

  private val disposables = io.reactivex.disposables.a_2()
  val userInfoSubject = io.reactivex.subjects.a_2<User>()
  val sendCodeSubject = io.reactivex.subjects.a_2<DeleteResult>()
  /**
   * A PublishSubject does not replay, so errors emitted before a subscriber attaches are lost to
   * it.
   */
  val errorSubject: PublishSubject<DeleteResult> = PublishSubject.create()
  val verifyCodeSubject = io.reactivex.subjects.a_2<DeleteResult>()
  /**
   * Carries the Boolean result of setting the email password.
   */
  val emailPassSubject = io.reactivex.subjects.a_2<Boolean>()
  val emailState: y_2<EmailState> = y_2()

  init {
    // Forward every user info update into userInfoSubject
    disposables.b(
      f_2(repository.observeUserInfo(), { user: User -> userInfoSubject.onNext(user) }, Functions.d, Functions.c).g()
    )

    // The flow always starts at INPUT_EMAIL.
    emailState.j(EmailState.INPUT_EMAIL)
  }

  fun sendBindEmailCode(email: String, type: String) {
    // Success goes to sendCodeSubject. A failure becomes a DeleteResult of code and desc from
    // ApiError.from on errorSubject.
    val disposable = io.reactivex.internal.operators.completable.e_2(
      emailService.sendEmailCode(email, type)
        .g { result: DeleteResult -> sendCodeSubject.onNext(result) }
        .f { e: Throwable -> errorSubject.onNext(DeleteResult(ApiError.from(e).code, ApiError.from(e).desc)) }
    )
      .h()
      .i()
    disposables.b(disposable)
  }

  /**
   * Lets the screen move between EmailState steps after the initial INPUT_EMAIL.
   */
  fun setState(state: EmailState) {
    emailState.j(state)
  }

  class ResetPwdViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // This check makes the unchecked cast hold: modelClass must be ResetPwdViewModel or one of
      // its supertypes.
      if (!modelClass.isAssignableFrom(ResetPwdViewModel::class.java))
        throw IllegalArgumentException("Unknown ViewModel class")

      return ResetPwdViewModel(AppInjector.provideUserRepository(), AppInjector.provideEmailRepository()) as T
    }
  }
}
