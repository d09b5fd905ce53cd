/*
 * Drives the rewards screen by turning UI requests into repository calls and exposing results
 * through Rx subjects. Triggers such as check-in, mission taps and finish actions feed subjects
 * that init wires through flatMapSingle into action objects, then into result consumers. The page
 * and share requests subscribe directly instead. Every subscription goes into one
 * CompositeDisposable, which onCleared disposes.
 */
package com.dorteno.app.ui.rewards

import androidx.lifecycle.ViewModel
import app.model.BenefitsResult
import app.model.MissionDaily
import app.model.ShareInfo
import app.model.UserInfo
import app.result.ComponentResource
import app.result.LoadingState as Loading
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.DialogRecommend
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class MissionViewModel(
    internal val missionRepository: BenefitsDataRepository,
    userRepo: UserDataRepository,
    private val profileRepo: ProfileDataRepository,
    ) : ViewModel() {

    /**
     * Holds every subscription made here, including those added later by getShareInfo and
     * requestMissionPage; once it is disposed, anything added to it is disposed at once.
     */
    internal val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest page to late subscribers, unlike the PublishSubjects
     * below, which only reach current subscribers.
     */
    val checkInSubject: BehaviorSubject<ComponentResource<MissionPage>> = BehaviorSubject.create()
    private val checkInTrigger: PublishSubject<Int> = PublishSubject.create<Int>()
    val claimSubject: PublishSubject<ComponentResource<DialogRecommend>> = PublishSubject.create()
    val missionSubject: PublishSubject<MissionDaily> = PublishSubject.create()
    val rewardSubject: PublishSubject<ComponentResource<MissionDaily>> = PublishSubject.create()
    val shareSubject: PublishSubject<ComponentResource<MissionDaily>> = PublishSubject.create()
    val finishMissionSubject: PublishSubject<MissionDaily> = PublishSubject.create()
    val toastSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()
    val finishClaimSubject: PublishSubject<MissionDaily> = PublishSubject.create()
    val refreshSubject: PublishSubject<BenefitsResult> = PublishSubject.create()
    val uiStateSubject: PublishSubject<ComponentResource<ShareInfo>> = PublishSubject.create()
    val pointsSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    init {
        requestMissionPage()
        disposables.add(
            checkInTrigger
                .flatMapSingle(single<Int>(23, CheckInAction(this)))
                .doOnNext(MissionCallback(24) { CheckInResultConsumer(this)(it as ComponentResource<*>) })
                .subscribe()
        )
        // throttleFirst passes the first mission in each 300 ms window and drops the rest: taps at
        // 0, 100 and 350 ms yield the first and third.
        disposables.add(
            missionSubject
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .flatMapSingle(single<MissionDaily>(13, MissionAction(this)))
                .doOnNext(MissionCallback(18) { BenefitResultConsumer(this)(it as ComponentResource<*>) })
                .subscribe()
        )
        // userRepo is used only here, so it is not kept as a field.
        disposables.add(userRepo.rxUser().doOnNext(MissionCallback(15) { UserInfoConsumer(this)(it as UserInfo) }).subscribe())
        // Finish-mission and finish-claim run different actions but hand their results to the same
        // FinishMissionResultConsumer.
        disposables.add(finishMissionSubject.flatMapSingle(single<MissionDaily>(16, FinishMissionAction(this))).doOnNext(MissionCallback(17) { FinishMissionResultConsumer(this)(it as ComponentResource<*>) }).subscribe())
        disposables.add(finishClaimSubject.flatMapSingle(single<MissionDaily>(19, FinishClaimAction(this))).doOnNext(MissionCallback(20) { FinishMissionResultConsumer(this)(it as ComponentResource<*>) }).subscribe())
    }

    /** The request behind [kind] (a SingleSource for flatMapSingle), as an Rx Function. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> single(kind: Int, action: (T) -> SingleSource<*>): Function<T, SingleSource<Any?>> =
        MissionCallback(kind) { action(it as T) } as Function<T, SingleSource<Any?>>

    override fun onCleared() {
        disposables.dispose()
    }

    /** Checks the user in; the result arrives on [claimSubject]. */
    fun checkIn() {
        // Each call emits one item, so one call starts one CheckInAction request; flatMapSingle
        // lets repeated calls run at the same time.
        checkInTrigger.onNext(0)
    }

    fun getShareInfo() {
        // Loading is posted before the request so observers can show progress; the outcome then
        // comes through the success or error consumer.
        uiStateSubject.onNext(ComponentResource(Loading, null))
        disposables.add(
            profileRepo.getShareInfo(2, 0)
                .doOnSuccess(MissionCallback(21) { ShareInfoSuccessConsumer(this)(it as ShareInfo) })
                .doOnError(MissionCallback(22) { ShareInfoErrorConsumer(this)(it as Throwable) })
                .subscribe()
        )
    }
    fun requestMissionPage() {
        // Zip waits for both requests. If either fails, onErrorReturn turns the Throwable into an
        // error ComponentResource through MissionPageMapper(5), so MissionPageConsumer runs on
        // success and on failure alike.
        disposables.add(
            Single.zip(
                missionRepository.listSign(),
                missionRepository.listBenefitsNewReuse(),
                MissionPageMapper(6),
            )
                .map(MissionCallback(25) { MissionPageResultMapper(it as MissionPage) })
                .onErrorReturn { MissionPageMapper(5).apply(it) }
                .doOnSuccess(MissionCallback(14) { MissionPageConsumer(this)(it as ComponentResource<*>) })
                .subscribe()
        )
    }
}
