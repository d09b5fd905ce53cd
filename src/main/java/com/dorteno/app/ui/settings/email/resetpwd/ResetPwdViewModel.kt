/*
 * Runs email code sending, code checks and password changes through emailService and exposes their
 * outcomes as subjects for observers. Each request method subscribes once, sends success values to
 * its own subject and turns failures into a DeleteResult of ApiError code and desc on
 * errorSubject. Every subscription, including the rxUser feed started in init, goes into one
 * CompositeDisposable that onCleared disposes.
 */
package com.dorteno.app.ui.settings.email.resetpwd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData

import errors.ApiError
import com.dorteno.app.ui.settings.email.EmailState

import com.elritix.data.AuthDataRepository as EmailRepository
import com.elritix.data.UserDataRepository as UserRepository

import group.deny.goodbook.injection.AppComponents

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import model.DeleteResult
import model.User

class ResetPwdViewModel(
  val repository: UserRepository,
  private val emailService: EmailRepository,
) : ViewModel() {

  private val disposables = CompositeDisposable()
  val userInfoSubject = BehaviorSubject.create<User>()
  val sendCodeSubject = BehaviorSubject.create<DeleteResult>()
  /**
   * Has no replay, unlike the Behavior subjects, so an error emitted while nobody subscribes is
   * not seen later.
   */
  val errorSubject: PublishSubject<DeleteResult> = PublishSubject.create()
  val verifyCodeSubject = BehaviorSubject.create<DeleteResult>()
  val emailPassSubject = BehaviorSubject.create<Boolean>()
  val emailState: MutableLiveData<EmailState> = MutableLiveData()

  /**
   * User values from rxUser flow into userInfoSubject, which hands the latest one to each new
   * subscriber.
   */
  init {
    // Forward every user info update into userInfoSubject
    disposables.add(
      repository.rxUser().subscribe { user: User -> userInfoSubject.onNext(user) }
    )

    emailState.value = EmailState.INPUT_EMAIL
  }

  /**
   * onErrorComplete swallows the error after doOnError has reported it, so the bare subscribe()
   * never receives an error to deliver.
   */
  fun sendBindEmailCode(email: String, type: String) {
    // Success goes to sendCodeSubject. A failure becomes a DeleteResult of code and desc from
    // ApiError.from on errorSubject.
    val disposable = emailService.sendNoLoginCode(email, type)
        .doOnSuccess { result: DeleteResult -> sendCodeSubject.onNext(result) }
        .doOnError { e: Throwable -> errorSubject.onNext(DeleteResult(ApiError.from(e).code, ApiError.from(e).desc)) }
      .ignoreElement()
      .onErrorComplete()
      .subscribe()
    disposables.add(disposable)
  }

  fun sendEmailCode(email: String, type: String) = sendBindEmailCode(email, type)

  fun verifyEmailCode(email: String, type: String, code: String) {
    disposables.add(emailService.checkEmailCodeNoLogin(email, type, code)
      .subscribe({ VerifyCodeResultHandler(this)(it) }, { VerifyCodeErrorHandler(this)(it) }))
  }

  /**
   * Writes to the same verifyCodeSubject as verifyEmailCode, so its value alone does not tell
   * which check succeeded.
   */
  fun verifyEmailCodeFromChangEmail(email: String, code: String) {
    disposables.add(emailService.checkEmailCodeFromChangeEmail(email, code)
      .subscribe({ ChangeEmailVerifyResultHandler(this)(it) }, { ChangeEmailVerifyErrorHandler(this)(it) }))
  }

  fun setEmailPass(email: String, code: String, pass: String, type: String) {
    disposables.add(emailService.changePass(email, code, pass, type)
      .subscribe({ SetEmailPassResultHandler(this)(it) }, { SetEmailPassErrorHandler(this)(it) }))
  }

  fun setState(state: EmailState) {
    emailState.value = state
  }

  override fun onCleared() {
    // Disposed before super so pending requests stop emitting into the subjects.
    disposables.dispose()
    super.onCleared()
  }

  class ResetPwdViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Accepts ResetPwdViewModel or a supertype: ViewModel::class.java passes, while any
      // unrelated class throws.
      if (!modelClass.isAssignableFrom(ResetPwdViewModel::class.java))
        throw IllegalArgumentException("Unknown ViewModel class")

      return ResetPwdViewModel(AppComponents.createUserRepository(), AppComponents.createWalletRepository()) as T
    }
  }
}
