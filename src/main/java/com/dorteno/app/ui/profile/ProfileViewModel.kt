/*
 * Bridges user repository streams to the profile screen through subjects. Init subscribes to the
 * user, history and VIP streams and forwards their items. Each nickname or avatar pushed into
 * nickSubject or avatarSubject starts an update or upload; success emits a state and failure goes
 * to errorSubject. All subscriptions sit in disposables, which onCleared disposes.
 */
package com.dorteno.app.ui.profile

import androidx.lifecycle.ViewModel
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import app.model.UserInfo

class ProfileViewModel(val repository: UserDataRepository, val authRepository: AuthDataRepository) :
    ViewModel() {

    val refreshSubject = PublishSubject.create<Any>()

    val nickSubject = BehaviorSubject.create<String>()

    val disposables = CompositeDisposable()

    val errorSubject = PublishSubject.create<Throwable>()

    val userSubject = PublishSubject.create<UserInfo>()

    /**
     * Carries both history items and ProfileSuccessState after a nickname save, so observers must
     * tell them apart by type.
     */
    val historyUserSubject = BehaviorSubject.create<Any>()

    val historySubject = PublishSubject.create<Unit>()

    val actionSubject = PublishSubject.create<Any>()

    val avatarSubject = BehaviorSubject.create<File>()

    val loginStateSubject = BehaviorSubject.create<Boolean>()

    /** Signals the end of the device-id login that follows a logout, failed or not. */
    val loginSubject = PublishSubject.create<Any>()

    init {
        disposables.add(
            repository.rxUser()
                .doOnNext(ProfileConsumer(11) { user -> userSubject.onNext(user as UserInfo) })
                .subscribe()
        )

        // onErrorComplete turns a failed update into completion after the error is forwarded;
        // without it one failure would end this chain and later nicknames would not be saved.
        disposables.add(
            nickSubject.flatMapCompletable(ProfileConsumer(9) { nick ->
                repository.updateNickname(nick as String)
                    .doOnComplete(ProfileActionRunnable(this, 1))
                    .doOnError(ProfileConsumer(1) { error -> errorSubject.onNext(error as Throwable) })
                    .onErrorComplete()
            }).subscribe()
        )

        disposables.add(
            repository.listUserHistory()
                .doOnNext(ProfileConsumer(8) { history -> historyUserSubject.onNext(history) })
                .subscribe()
        )

        disposables.add(
            repository.getUserVIPDetailInfo()
                .doOnNext(ProfileConsumer(12) { action -> actionSubject.onNext(action) })
                .subscribe()
        )

        // Follows the same pattern as the nickname chain: a successful upload sets
        // loginStateSubject to true, and a failure is forwarded and swallowed.
        disposables.add(
            avatarSubject.flatMapCompletable(ProfileConsumer(10) { avatar ->
                repository.uploadAvatar(avatar as File)
                    .doOnComplete(ProfileActionRunnable(this, 0))
                    .doOnError(ProfileConsumer(0) { error -> errorSubject.onNext(error as Throwable) })
                    .onErrorComplete()
            }).subscribe()
        )
    }

    /** Fetches the user again (each time the screen resumes); the caller keeps the subscription. */
    fun updateUserInfo(): Disposable = UpdateUserInfoAction(this)()

    /**
     * Ends all init chains and any logout calls added here.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
