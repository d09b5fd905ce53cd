/*
 * Holds the change-email flow's state and requests: emailState picks the screen's panel, and
 * results go out on Rx subjects. Each request sends success to its own subject, turns failure into
 * a MessageResult on errorSubject, then completes quietly so no error reaches subscribe().
 */
package com.dorteno.app.ui.settings.email.changeemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.dorteno.app.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import errors.toApiError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.MessageResult
import app.model.UserInfo

class ChangeEmailViewModel(
    val userRepository: UserDataRepository,
    val authRepository: AuthDataRepository
) : ViewModel() {
    /**
     * BehaviorSubjects replay their latest value to late subscribers; errorSubject reaches only
     * current ones.
     */
    val userInfoSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()
    val bindEmailCodeSubject: BehaviorSubject<MessageResult> = BehaviorSubject.create()
    val errorSubject: PublishSubject<MessageResult> = PublishSubject.create()
    val verifyEmailCodeSubject: BehaviorSubject<MessageResult> = BehaviorSubject.create()
    val disposables: CompositeDisposable = CompositeDisposable()
    val emailState = MutableLiveData<EmailState>()

    init {
        // Mirrors every user update into userInfoSubject while the view model lives.
        disposables.add(
            userRepository.rxUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe(),
        )
        // Starting value, so the screen opens on the address panel.
        emailState.value = EmailState.INPUT_EMAIL
    }

    fun sendBindEmailCode(email: String, type: String) {
        // doOnError reports before onErrorComplete swallows, so failures surface only through
        // errorSubject.
        disposables.add(
            authRepository.sendNoLoginCode(email, type)
                .doOnSuccess { bindEmailCodeSubject.onNext(it) }
                .doOnError { errorSubject.onNext(MessageResult(it.toApiError().code, it.toApiError().desc)) }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * A failed check is reported on errorSubject, but a failed getUserInfo is not, because
     * doOnError sits before flatMap; onErrorComplete drops both.
     */
    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        // Kept out of disposables: the screen closes on the verified code, and the user reload
        // below must still store the new email.
        (
            authRepository.checkEmailCodeFromChangeEmail(email, code)
                .doOnSuccess { verifyEmailCodeSubject.onNext(it) }
                .doOnError { errorSubject.onNext(MessageResult(it.toApiError().code, it.toApiError().desc)) }
                // Reload the user once the new email has been verified
                .flatMap { userRepository.getUserInfo() }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    override fun onCleared() {
        // Cancels the rxUser and pending send-code subscriptions.
        disposables.dispose()
        super.onCleared()
    }
}
