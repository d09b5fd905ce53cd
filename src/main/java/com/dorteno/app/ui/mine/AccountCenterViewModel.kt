/*
 * Holds the account screen's state in Rx subjects that the UI can observe, and fills them from
 * four repositories. Construction starts every load: the user stream, the throttled balance
 * pipeline, the activity-operation request, the motion-menu stream and the system-warning check.
 * Each of these subscriptions is added to one CompositeDisposable, and onCleared ends them
 * together. BehaviorSubjects replay their latest value to a new subscriber, while the two
 * PublishSubjects deliver only later emissions.
 */
package com.dorteno.app.ui.mine

import androidx.lifecycle.ViewModel
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.UserDataRepository2
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.result.ComponentResource
import app.result.SuccessState
import app.result.ComponentError
import errors.errorCode
import errors.errorMessage
import app.model.UserInfo

class AccountCenterViewModel(
    val repository: UserDataRepository,
    val benefitsRepository: BenefitsDataRepository,
    val systemRepository: SystemDataRepository,
    val profileRepo: UserDataRepository2,
) : ViewModel() {

    /**
     * Owns the subscriptions made here and the share request that MineItemClickListener adds, so
     * all of them end in onCleared.
     */
    val disposables = CompositeDisposable()

    /**
     * Receives each UserInfo from repository.rxUser() in init, and a new observer gets the latest
     * one at once.
     */
    val userInfoSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()
    /**
     * Pushed values are ignored; only their arrival matters to the balance pipeline built in init.
     */
    val balanceSubject: PublishSubject<Any> = PublishSubject.create()
    val actOperationSubject: BehaviorSubject<ComponentResource<Any>> = BehaviorSubject.create()
    /**
     * Carries a success result or, on failure, a ComponentError with null data; it stays empty
     * when requestSystemWarn's gates are not met.
     */
    val systemWarnSubject: BehaviorSubject<ComponentResource<Any>> = BehaviorSubject.create()
    /**
     * Kept so that the motion-menu subscription can be removed from disposables before it is
     * replaced.
     */
    var disposableMotionMenu: LambdaSubscriber<*>? = null
    val motionMenuSubject: BehaviorSubject<Any> = BehaviorSubject.create()
    /**
     * Filled by the share click in MineItemClickListener: a loading state first, then a success or
     * error result.
     */
    val shareEventSubject: PublishSubject<ComponentResource<Any>> = PublishSubject.create()
    /**
     * Read once, when the view model is built.
     */
    var userId: Int = AppComponents.getUserId()

    /**
     * clear() disposes every subscription but leaves the container usable for later additions.
     */
    public override fun onCleared() {
        disposables.clear()
    }

    init {
        disposables.add(
            q_2(
                repository.rxUser(),
                ActionAdapter<UserInfo, Unit>(0) {
                    userInfoSubject.onNext(it)
                },
                io.reactivex.internal.functions.c_2.d,
                io.reactivex.internal.functions.c_2.c
            ).subscribe()
        )

        // Each emission on balanceSubject leads to a repository.getBalance() call; the requests
        // are throttled over a 300 ms window.
        val balanceUpdates = balanceSubject
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .flatMapCompletable(ActionAdapter<Any, Completable>(3) {
                // Runs once per trigger that gets through throttleFirst: triggers at 0, 120 and
                // 350 ms lead to calls at 0 and 350 ms only.
                repository.getBalance()
            })
        disposables.add(balanceUpdates.subscribe())

        requestActOperation()

        disposableMotionMenu?.let { disposables.remove(it) }
        val motionMenuDisposable = q_2(
            repository.getUserCenterMotionMenu(true),
            ActionAdapter<Any, Unit>(5) {
                motionMenuSubject.onNext(it)
            },
            io.reactivex.internal.functions.c_2.d,
            io.reactivex.internal.functions.c_2.c
        ).subscribe()
        // The cast expects subscribe() to return a LambdaSubscriber; any other Disposable type
        // makes it throw ClassCastException.
        disposableMotionMenu = motionMenuDisposable as LambdaSubscriber<*>
        disposables.add(motionMenuDisposable)

        requestSystemWarn()
    }

    fun requestActOperation() {
        // Always requests with the argument 19, and each call adds another subscription; only
        // successful results reach actOperationSubject, wrapped as SuccessState, while failures
        // emit nothing.
        val subscription = benefitsRepository.requestActOperation(19)
            .subscribe(
                ActionAdapter<Any, Unit>(8) {
                    actOperationSubject.onNext(ComponentResource(SuccessState, it))
                },
                ActionAdapter<Throwable, Unit>(9) {},
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                FlowableInternalHelper.RequestMax.INSTANCE
            )
        disposables.add(subscription)
    }

    fun requestSystemWarn() {
        val system = systemRepository
        // Both gates must pass before any request is made: the show_mine_guide flag, which is
        // false when unset, and a close time for this user that is not today.
        if (system.coreStore.cacheStore.getBoolean("show_mine_guide", false)) {
            val store = system.coreStore
            val preferences = store.cacheStore
            // The key includes the store's userId, so each user's close time is kept separately; a
            // close stamped earlier today suppresses the request until the next day.
            if (!AppUtils.isToday(preferences.getLong("system_warn_close_time:${store.userId}"))) {
                val warn = io.reactivex.internal.operators.single.d_2(
                    system.requestSystemWarn(),
                    ActionAdapter<Any, Unit>(6) {
                        systemWarnSubject.onNext(ComponentResource(SuccessState, it))
                    },
                    1
                )
                // The Throwable-typed callback handles request failures, and the resulting
                // disposable joins disposables so that onCleared stops it.
                val disposable = io.reactivex.internal.operators.single.d_2(
                    warn,
                    ActionAdapter<Throwable, Unit>(7) {
                        // A failure is emitted as a ComponentError with no data.
                        systemWarnSubject.onNext(ComponentResource(ComponentError(it.errorCode(it), it.errorMessage("desc")), null))
                    },
                    0
                ).subscribe()
                disposables.add(disposable)
            }
        }
    }
}
