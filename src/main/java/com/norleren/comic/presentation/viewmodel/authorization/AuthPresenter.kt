package com.norleren.comic.presentation.viewmodel.authorization

import com.norleren.comic.data.CodeRepository
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.SignInStatus
import com.norleren.comic.domain.usecase.AccountUseCase
import com.norleren.comic.presentation.common.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Phone sign-in: the screen starts the requests (code, phone check, login, register) with these
 * handlers, which turn their outcomes into the results the screen observes.
 */
class AuthPresenter(val accountUseCase: AccountUseCase, val codeRepository: CodeRepository, val deviceId: String) {
    val disposables = CompositeDisposable()
    val messages: Subject<String> = PublishSubject.create()
    val signInResult: Subject<Resource<SignInStatus>> = PublishSubject.create()
    val phoneCheckResult: Subject<Resource<Boolean>> = PublishSubject.create()

    /** A code that could not be sent is told as a message. */
    class SendCodeInterceptor(private val presenter: AuthPresenter) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            presenter.messages.onNext(ExceptionMapper.map(t).desc)
        }
    }

    /** The countdown the screen started is what tells that the code went out. */
    class SendCodeReceiver(private val presenter: AuthPresenter) : Action {
        override fun run() {
        }
    }

    /**
     * An answer of the server against the phone (not a system error) means it has no account yet:
     * an ERROR with data true, which opens registration. A failed connection is an ERROR alone.
     */
    class CheckPhoneInterceptor(private val presenter: AuthPresenter) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            val failure = ExceptionMapper.map(t)
            presenter.phoneCheckResult.onNext(Resource.error(failure.desc, !failure.isSystemError()))
        }
    }

    /** true: the phone has an account, so the screen asks for its password. */
    class CheckPhoneReceiver(private val presenter: AuthPresenter) : Consumer<Boolean> {
        override fun accept(exists: Boolean) {
            presenter.phoneCheckResult.onNext(Resource.success(exists))
        }
    }

    class LoginInterceptor(private val presenter: AuthPresenter) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            presenter.signInResult.onNext(Resource.error(ExceptionMapper.map(t).desc))
        }
    }

    class LoginReceiver(private val presenter: AuthPresenter) : Consumer<SignInStatus> {
        override fun accept(status: SignInStatus) {
            presenter.signInResult.onNext(Resource.success(status))
        }
    }

    class RegisterInterceptor(private val presenter: AuthPresenter) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            presenter.signInResult.onNext(Resource.error(ExceptionMapper.map(t).desc))
        }
    }

    class RegisterReceiver(private val presenter: AuthPresenter) : Consumer<SignInStatus> {
        override fun accept(status: SignInStatus) {
            presenter.signInResult.onNext(Resource.success(status))
        }
    }
}
