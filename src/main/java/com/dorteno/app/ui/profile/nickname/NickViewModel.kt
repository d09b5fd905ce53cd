/*
 * Holds the nickname screen's state as Rx subjects. The init block feeds the repository's user,
 * history and VIP streams into BehaviorSubjects, and turns each name pushed into nickSubject into
 * an updateNickname call whose outcome lands on updateResultSubject. Every chain started in init
 * goes into disposables, which onCleared clears. The inner function classes let callers refresh
 * user info or raise logout and login-failure signals.
 */
package com.dorteno.app.ui.profile.nickname

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.profile.ProfileError
import com.dorteno.app.ui.profile.ProfileSuccessState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.UserInfo
import app.model.VipInfo
import errors.ApiError
import java.io.File

class NickViewModel(
    val repository: UserDataRepository,
    authRepository: AuthDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * Being a BehaviorSubject, it keeps the latest user, so a late observer, such as a recreated
     * screen, gets it at once.
     */
    val userSubject = BehaviorSubject.create<UserInfo>()
    /**
     * Init subscribes to this at construction, so each name pushed starts one update; after
     * onCleared, pushed names start nothing.
     */
    val nickSubject =
        PublishSubject.create<String>()
    /**
     * A success or error emitted while nothing observes is dropped, not replayed.
     */
    val updateResultSubject =
        PublishSubject.create<Any>()

    val historySubject =
        BehaviorSubject.create<List<UserInfo>>()
    val actionSubject =
        BehaviorSubject.create<VipInfo>()
    val avatarUpdatedSubject =
        PublishSubject.create<Any>()

    /**
     * A logout signal stays cached and reaches observers that subscribe after it was sent.
     */
    val logOutSubject =
        BehaviorSubject.create<Any>()
    val loginFailedSubject =
        BehaviorSubject.create<Any>()

    init {
        // Source of avatar files to upload; only referenced inside this block.
        val avatarSubject = BehaviorSubject.create<File>()

        disposables.add(
            io.reactivex.internal.operators.flowable.q_2(
                repository.rxUser(),
                userSubject::onNext,
                io.reactivex.internal.functions.c_2.d,
                io.reactivex.internal.functions.c_2.c
            ).d()
        )

        // With flatMapCompletable, updates for names sent in quick succession can overlap, so
        // results arrive in the order the calls finish, not the order sent.
        disposables.add(nickSubject.flatMapCompletable {
            io.reactivex.internal.operators.completable.c_2(
                repository.updateNickname(it)
                    .doOnComplete { updateResultSubject.onNext(ProfileSuccessState) }
                    .doOnError { e ->
                        ApiError.resolve(e).let { error ->
                            updateResultSubject.onNext(ProfileError(error.code, error.desc))
                        }
                    },
                3
            )
        }.subscribe())

        disposables.add(
            io.reactivex.internal.operators.flowable.q_2(
                repository.listUserHistory(),
                historySubject::onNext,
                io.reactivex.internal.functions.c_2.d,
                io.reactivex.internal.functions.c_2.c
            ).d()
        )

        disposables.add(
            io.reactivex.internal.operators.flowable.q_2(
                repository.getUserVIPDetailInfo(),
                actionSubject::onNext,
                io.reactivex.internal.functions.c_2.d,
                io.reactivex.internal.functions.c_2.c
            ).d()
        )

        disposables.add(avatarSubject.flatMapCompletable {
            io.reactivex.internal.operators.completable.c_2(
                repository.uploadAvatar(it)
                    .doOnComplete { avatarUpdatedSubject.onNext(Any()) }
                    .doOnError { e ->
                        ApiError.resolve(e).let { error ->
                            updateResultSubject.onNext(ProfileError(error.code, error.desc))
                        }
                    },
                3
            )
        }.subscribe())
    }

    /**
     * Disposes every chain started in init, so repository streams stop feeding the subjects.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * The returned Disposable is not added to disposables, so onCleared does not stop it; the
     * caller owns it.
     */
    internal inner class UpdateUserInfoAction : () -> Disposable {
        override fun invoke(): Disposable =
            io.reactivex.internal.operators.completable.c_2(
                io.reactivex.internal.operators.completable.c_2(repository.getUserInfo(), 2),
                3
            ).e()
    }

    /**
     * The throwable is ignored; any failure becomes the same logout signal.
     */
    internal inner class LogOutErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(e: Throwable) {
            logOutSubject.onNext(Any())
        }
    }

    internal inner class LoginFailedOnError : Function1<Throwable, Unit> {
        override fun invoke(e: Throwable) {
            loginFailedSubject.onNext(Any())
        }
    }

    /**
     * Any UserInfo raises the login-failed signal; its fields are not read.
     */
    internal inner class LoginFailedOnUser : Function1<UserInfo, Unit> {
        override fun invoke(user: UserInfo) {
            loginFailedSubject.onNext(Any())
        }
    }
}
