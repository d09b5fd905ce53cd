/*
 * Mirrors the repository's user and history streams into subjects for the UI and refetches user
 * info when balances are pushed; all three subscriptions start in the constructor and end together
 * in onCleared.
 */
package com.dorteno.app.ui.wallet

import androidx.lifecycle.ViewModel
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.UserInfo
import nb.UserInfo as StoredUser
import java.util.concurrent.TimeUnit

class WalletViewModel(private val repository: UserDataRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Replays the latest user to each new subscriber.
     */
    val userInfoSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()
    /**
     * Only the arrival of a value matters; the Int itself is ignored.
     */
    val balanceSubject: PublishSubject<Int> = PublishSubject.create()
    val historySubject: BehaviorSubject<List<StoredUser>> = BehaviorSubject.create()

    init {
        disposables.add(
            repository.rxUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe(),
        )
        // Reload the user info after balance changes, only when a user id is set
        disposables.add(
            balanceSubject.filter { AppComponents.getUserId() > 0 }
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMapCompletable {
                    // Bursts collapse: pushes at 0, 100 and 250 ms yield one fetch 300 ms after
                    // the last; errors complete so the subscription survives a failed fetch.
                    repository.getUserInfo()
                        .ignoreElement()
                        .onErrorComplete()
                }.subscribe(),
        )
        disposables.add(
            repository.listUserHistory()
                .doOnNext { historySubject.onNext(it) }
                .subscribe(),
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
