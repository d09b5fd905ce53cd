/*
 * Holds the reward screen's state for one book as Rx subjects that the UI observes. On
 * construction it loads the user, the top-three reward summary, the ticket balance and the
 * gift-pack list, pushing each result into its own subject. reward sends a gift request; on
 * completion it clears cache through CacheClearTask and then emits through PairEmitTask, while a
 * failure goes to rewardResult as a ComponentError. Every subscription joins one
 * CompositeDisposable that onCleared disposes.
 */
package com.dorteno.app.ui.gift

import androidx.lifecycle.ViewModel
import com.elritix.common.transform.CompletableErrorTransformer
import com.elritix.data.BookDataRepository
import com.elritix.data.CacheClearTask
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.GiftPackItem
import app.model.RewardSummary
import app.model.UserInfo
import model.VoteResult
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import util.FunctionInvoker

class RewardViewModel(
    val bookId: Int,
    val userRepo: UserDataRepository,
    val bookRepo: BookDataRepository,
) : ViewModel() {
    /**
     * Once disposed, any subscription added later is disposed at once, so calls after onCleared
     * have no effect.
     */
    val disposables = CompositeDisposable()

    /**
     * As a BehaviorSubject it replays the last reward outcome to each new observer.
     */
    val rewardResult: BehaviorSubject<ComponentResource<Pair<Int, Int>>> = FunctionInvoker.createStateSubject("create(...)")
    val topThreeSubject: BehaviorSubject<RewardSummary> = FunctionInvoker.createStateSubject("create(...)")
    val userInfoSubject: BehaviorSubject<UserInfo> = FunctionInvoker.createStateSubject("create(...)")
    val ticketBalanceSubject: BehaviorSubject<Int> = FunctionInvoker.createStateSubject("create(...)")
    val voteResultSubject: PublishSubject<ComponentResource<VoteResult>> = FunctionInvoker.createEventSubject("create(...)")
    val giftPackSubject: BehaviorSubject<ComponentResource<List<GiftPackItem>>> = FunctionInvoker.createStateSubject("create(...)")
    /** 礼包打赏结果。成功携带 imageUrl，失败携带错误信息。 */
    val rewardPackSubject: PublishSubject<ComponentResource<String>> = FunctionInvoker.createEventSubject("create(...)")

    init {
        disposables.add(
            userRepo.rxUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        )

        // Only a successful load reaches topThreeSubject, so that subject stays empty until one
        // arrives.
        disposables.add(
            bookRepo.rewardTopThree(bookId)
                .doOnSuccess { topThreeSubject.onNext(it) }
                .subscribe()
        )

        disposables.add(
            userRepo.getUserTicketBalance()
                .doOnSuccess { ticketBalanceSubject.onNext(it) }
                .subscribe()
        )

        getGiftPackInfo()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds a new subscription, so it can be called again to refresh the list.
     */
    fun getGiftPackInfo() {
        disposables.add(
            userRepo.getGiftPackList()
                .doOnError {
                    // Failure emits a ComponentError with null data, so observers must check the
                    // state before reading the list.
                    giftPackSubject.onNext(
                        ComponentResource(
                            ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")),
                            null,
                        )
                    )
                }
                .doOnSuccess { giftPackSubject.onNext(ComponentResource(SuccessState, it)) }
                .subscribe()
        )
    }

    fun reward(rewardId: Int, count: Int) {
        // Only bookId and rewardId go to the server, and count only appears in the emitted pair:
        // reward(5, 3) calls rewardGift(bookId, 5) and on success emits Pair(5, 3). The
        // doOnComplete steps run in order, so the cache is cleared before observers see the
        // result.
        disposables.add(
            CompletableErrorTransformer.resolveCompletable(
                bookRepo.coreStore.networkStore.api.rewardGift(bookId, rewardId).ignoreElement()
            )
                .doOnComplete(CacheClearTask(bookRepo, 0))
                .doOnComplete(PairEmitTask(this, rewardId, count))
                .doOnError {
                    // The error result carries no reward id, so observers cannot tell which gift
                    // failed.
                    rewardResult.onNext(
                        ComponentResource(
                            ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")),
                            null,
                        )
                    )
                }
                .subscribe()
        )
    }
}
