package com.norleren.comic.presentation.presenter.account

import com.norleren.comic.data.AccountRepository
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.SignInStatus
import com.norleren.comic.presentation.common.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Resetting the password with a code sent to the phone; the bound phone is shown first when the
 * user is signed in.
 */
class ChangePassPresenter(val repository: AccountRepository) {
    val disposables = CompositeDisposable()
    val messages: Subject<String> = PublishSubject.create()
    val results: Subject<Resource<Any>> = PublishSubject.create()
    // the screen asks for the user before it subscribes: the last answer is kept for it
    val userInfo: Subject<SignInStatus> = BehaviorSubject.create()

    class ResetConsumer(private val presenter: ChangePassPresenter) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            presenter.messages.onNext(ExceptionMapper.map(t).desc)
        }
    }

    class ResetAction(private val presenter: ChangePassPresenter) : Action {
        override fun run() {
            presenter.results.onNext(Resource.success(Unit))
        }
    }

    class CodeConsumer(private val presenter: ChangePassPresenter) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            presenter.messages.onNext(ExceptionMapper.map(t).desc)
        }
    }

    /** The countdown the screen started tells that the code went out. */
    class CodeAction(private val presenter: ChangePassPresenter) : Action {
        override fun run() {
        }
    }

    /** Without the user's data the phone is left for the user to type. */
    object UserInfoPreConsumer : Function<Throwable, SignInStatus> {
        override fun apply(t: Throwable): SignInStatus = SignInStatus()
    }

    class UserInfoConsumer(private val presenter: ChangePassPresenter) : Consumer<SignInStatus> {
        override fun accept(status: SignInStatus) {
            presenter.userInfo.onNext(status)
        }
    }
}
