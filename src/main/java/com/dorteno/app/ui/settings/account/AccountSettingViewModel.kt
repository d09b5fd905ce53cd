/*
 * Loads the linked social accounts and the user info as soon as it is built, and runs link and
 * unlink requests for social platforms. Each request first sends a loading resource on its
 * subject. A failure sends an error resource. A success calls refreshBindAccounts, which fetches
 * the list again and sends the result to the bind or unbind subject, depending on its flag. Every
 * subscription goes into one CompositeDisposable, which is cleared in onCleared. The three publish
 * subjects give observers only the values sent after they subscribe. userInfoSubject also replays
 * the latest user.
 */
package com.dorteno.app.ui.settings.account

import androidx.lifecycle.ViewModel
import app.model.BoundAccount as BindAccount
import app.model.UserInfo
import app.result.ComponentError
import app.result.ComponentResource
import app.result.LoadingState3
import app.result.SuccessState
import com.elritix.common.transform.CompletableErrorTransformer
import errors.errorCode
import errors.errorMessage
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class AccountSettingViewModel(val repository: UserDataRepository) : ViewModel() {

    /**
     * Holds every subscription started in this class and in UnbindPlatformClickListener, so that
     * onCleared can stop them all together.
     */
    val disposables = CompositeDisposable()
    val bindResultSubject: PublishSubject<ComponentResource<*>> = PublishSubject.create()
    val unbindResultSubject: PublishSubject<ComponentResource<*>> = PublishSubject.create()
    val bindAccountListSubject: PublishSubject<List<BindAccount>> = PublishSubject.create()
    /**
     * A BehaviorSubject hands the last user to each new subscriber, so a screen that subscribes
     * after the load still gets it.
     */
    val userInfoSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()

    init {
        // This first list goes only to bindAccountListSubject and does not fill bindAccounts.
        disposables.add(
            repository.bindAccount()
                .doOnSuccess { bindAccountListSubject.onNext(it.accounts) }
                .subscribe()
        )

        disposables.add(
            repository.rxUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        // clear() disposes the subscriptions but leaves the container able to take new ones.
        disposables.clear()
    }

    /**
     * Starts as an empty list and changes only through refreshBindAccounts(false). A failed
     * refresh sets it to null, because the error resource carries no data.
     */
    var bindAccounts: List<BindAccount>? = listOf<BindAccount>()
        private set

    /**
     * Unbinds the platform's account. Loading goes out first; an error follows on
     * unbindResultSubject, a success refreshes the list, which then reports on the same subject.
     */
    fun unbindPlatform(platform: String) {
        // This is sent synchronously, before the request is subscribed, so observers can show
        // progress at once.
        unbindResultSubject.onNext(ComponentResource(LoadingState3, null))
        disposables.add(
            repository.coreStore.networkStore.api.unbindSnsAccount(platform).ignoreElement()
                .compose { CompletableErrorTransformer.resolveCompletable(it) }
                .doOnError {
                    unbindResultSubject.onNext(
                        ComponentResource(
                            ComponentError(
                                it.errorCode(it),
                                it.errorMessage("desc")
                            ),
                            null
                        )
                    )
                }
                .doOnComplete {
                    // Passing false stores the new list in bindAccounts and then sends a success
                    // resource on unbindResultSubject.
                    refreshBindAccounts(false)
                }
                .subscribe()
        )
    }

    /**
     * Links the platform using the token from its sign-in. Progress and the result go out on
     * bindResultSubject.
     */
    fun doBindAccount(token: String, platform: String) {
        bindResultSubject.onNext(ComponentResource(LoadingState3, null))
        disposables.add(
            repository.coreStore.networkStore.api.bindSnsAccount(mutableMapOf<String, String>().apply {
                // For example, platform "line" with token t sends {sns_platform=line,
                // access_token=t}, and "google" sends {sns_platform=google, code=t}.
                put("sns_platform", platform)
                // Google sign-in hands over an auth code, the other platforms an access token
                if (platform == "google") {
                    put("code", token)
                } else {
                    put("access_token", token)
                }
            }).ignoreElement()
                .compose { CompletableErrorTransformer.resolveCompletable(it) }
                .doOnError {
                    bindResultSubject.onNext(
                        ComponentResource(
                            ComponentError(
                                it.errorCode(it),
                                it.errorMessage("desc")
                            ),
                            null
                        )
                    )
                }
                .doOnComplete {
                    // Passing true sends the refreshed list, or the refresh error, to
                    // bindResultSubject as the final result of the link.
                    refreshBindAccounts(true)
                }
                .subscribe()
        )
    }

    /**
     * Fetches the linked accounts again. onErrorReturn turns a failure into an error resource, so
     * doOnSuccess runs either way. With isBind true, the resource goes to bindResultSubject
     * unchanged. With isBind false, its data goes into bindAccounts, and unbindResultSubject gets
     * a SuccessState with an empty string whether the refresh succeeded or not.
     */
    fun refreshBindAccounts(isBind: Boolean) {
        disposables.add(
            repository.bindAccount()
                .map { ComponentResource(SuccessState, it.accounts) }
                .onErrorReturn {
                    ComponentResource(
                        ComponentError(
                            it.errorCode(it),
                            it.errorMessage("desc")
                        ),
                        null
                    )
                }
                .doOnSuccess {
                    if (isBind) {
                        bindResultSubject.onNext(it)
                    } else {
                        // The cast is unchecked. It gives null when the refresh failed.
                        bindAccounts = it.data as List<BindAccount>?
                        unbindResultSubject.onNext(ComponentResource(SuccessState, ""))
                    }
                }
                .subscribe()
        )
    }
}
