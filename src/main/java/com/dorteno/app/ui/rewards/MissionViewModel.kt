package com.dorteno.app.ui.rewards

import androidx.lifecycle.ViewModel
import app.result.ComponentResource
import app.result.Loading
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class MissionViewModel(
    private val repository: BenefitsDataRepository,
    userRepo: UserDataRepository,
    private val profileRepo: ProfileDataRepository,
    ) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Unlike the PublishSubjects, BehaviorSubject replays the latest value to late subscribers.
     */
    private val checkInSubject: BehaviorSubject<Int> = BehaviorSubject.create<Int>()
    private val checkInTrigger: PublishSubject<Int> = PublishSubject.create<Int>()
    private val claimSubject: PublishSubject<Int> = PublishSubject.create<Int>()
    private val missionSubject: PublishSubject<Any> = PublishSubject.create<Any>()
    val rewardSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    private val shareSubject = PublishSubject.create<Unit>()
    private val finishMissionSubject = PublishSubject.create<Int>()
    private val toastSubject = BehaviorSubject.create<String>()
    private val finishClaimSubject = PublishSubject.create<Int>()
    val refreshSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    /**
     * PublishSubjects drop values sent before anyone subscribes, so observers must attach before
     * actions fire.
     */
    val uiStateSubject: PublishSubject<ComponentResource> = PublishSubject.create<ComponentResource>()
    private val pointsSubject: PublishSubject<PointsResult> = PublishSubject.create<PointsResult>()
    /**
     * Loads the page at once, then wires each trigger to its request. Every subscription goes into
     * disposables so that onCleared stops it.
     */
    init {
        requestMissionPage()
        disposables.add(
            checkInTrigger
                .flatMapSingle(MissionCallback(23, MissionViewModelAddCheckInActionDisposable1(this)))
                .doOnNext(MissionCallback(24, MissionViewModelAddCheckInActionDisposable2(this)))
                .subscribe()
        )
        disposables.add(
            missionSubject
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .flatMapSingle(MissionCallback(13, MissionViewModelAddMissionActionDisposable1(this)))
                .doOnNext(MissionCallback(18, MissionViewModelAddMissionActionDisposable2(this)))
                .subscribe()
        )
        disposables.add(userRepo.rxUser().doOnNext(MissionCallback(15, MissionViewModelAddUserActionDisposable1(this))).subscribe())
        disposables.add(finishMissionSubject.flatMapSingle(MissionCallback(16, MissionViewModelAddFinishMissionActionFinishMissionAction1(this))).doOnNext(MissionCallback(17, MissionViewModelAddFinishMissionActionFinishMissionAction2(this))).subscribe())
        disposables.add(finishClaimSubject.flatMapSingle(MissionCallback(19, MissionViewModelAddFinishClaimMissionActionFinishMissionAction1(this))).doOnNext(MissionCallback(20, MissionViewModelAddFinishClaimMissionActionFinishMissionAction2(this))).subscribe())
    }

    override fun onCleared() {
        // After dispose, anything later added to this CompositeDisposable is disposed straight
        // away.
        disposables.dispose()
    }
    fun getShareInfo() {
        // Loading is sent before the request so the UI shows progress until a share-info callback
        // reports.
        uiStateSubject.onNext(ComponentResource(Loading, null))
        disposables.add(
            profileRepo.getShareInfo(2, 0)
                .doOnSuccess(MissionCallback(21, MissionViewModelGetShareInfoShareInfo1(this)))
                .doOnError(MissionCallback(22, MissionViewModelGetShareInfoShareInfo2(this)))
                .subscribe()
        )
    }
    fun requestMissionPage() {
        disposables.add(
            Single.zip(
                repository.listSign(),
                repository.listBenefitsNewReuse(),
                MissionPageMapper(6),
            )
                .map(MissionCallback(25, MissionViewModelRequestMissionPageDisposable2))
                .onErrorReturn(MissionPageMapper(5))
                .doOnSuccess(MissionCallback(14, MissionViewModelRequestMissionPageDisposable4(this)))
                .subscribe()
        )
    }
}
