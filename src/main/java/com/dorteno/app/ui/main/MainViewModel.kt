package com.dorteno.app.ui.main

import androidx.lifecycle.ViewModel
import app.model.AppVersionNewInfo
import app.model.Badge
import app.result.ComponentResource
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.DiscoverChannel
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Holds the discover channel list, badge refresh requests and channel fetch errors for the main
 * screen. Everything subscribed here is disposed in onCleared.
 */
class MainViewModel(
    val repo: SystemDataRepository,
    val userRepository: UserDataRepository
) : ViewModel() {
    private val channelRepository = AppComponents.createNoticeRepository()
    var initialized: Boolean = false
    var refreshing: Boolean = false
    val badgeSubject = BehaviorSubject.create<ComponentResource<AppVersionNewInfo>>()
    private val disposable = CompositeDisposable()
    val loadSubject = BehaviorSubject.create<Badge>()
    val featuredSubject = PublishSubject.create<Any>()

    val userBadgeSubject = PublishSubject.create<Any>()
    val discoverSubject = PublishSubject.create<Any>()
    val loadingState = MutableStateFlow(1)

    val pendingSubject = PublishSubject.create<Boolean>()
    val pendingEvents = pendingSubject.hide()

    val featuredChannels = featuredSubject.hide()
    val channelListSubject = BehaviorSubject.create<List<DiscoverChannel>>()

    fun fetchDiscoverChannel(refresh: Boolean) {
        refreshing = refresh
        channelRepository.getChannelList(false)
            .doOnNext { list ->
                if (list.isNotEmpty()) {
                    // Empty lists are dropped, so the subject keeps the last non-empty list for
                    // getRealFeaturedChannelPosition.
                    channelListSubject.onNext(list)
                }
            }
            .doOnError {
                // A failed fetch emits 0 to observeDiscover subscribers instead of a list.
                discoverSubject.onNext(0)
            }
            .subscribe()
            .let(disposable::add)
    }

    /**
     * With throttleLast, a burst of requests inside one second collapses to the last one.
     */
    init {
        // Refresh the user badge at most once per second
        disposable.add(
            userBadgeSubject.throttleLast(1, TimeUnit.SECONDS, Schedulers.computation())
                .flatMapCompletable(UserBadgeSubscriber(this))
                .subscribe()
        )

        // Fetches once when the model is built, so a channel list can arrive before any explicit
        // refresh.
        fetchDiscoverChannel(false)

    }

    override fun onCleared() {
        disposable.dispose()
    }

    /**
     * Checks for a newer app version; the result reaches badgeSubject. A failed check sends
     * nothing.
     */
    fun requestUpdate() {
        repo.checkUpdateNew()
            .map(UpdateInfoMapper)
            .subscribe(UpdateStateForwarder(this)) { }
            .let(disposable::add)
    }

    fun observeDiscover(): Observable<Any> {
        return discoverSubject.hide()
    }

    /**
     * Asks MainFragment to show its discover tab (index 1 of its tabs), which holds the home page;
     * [position] is the type of the clicked home item and changes nothing here.
     */
    fun jumpDiscoverTab(position: Int) {
        loadingState.value = 1
    }

    /** Closing the home reward banner clears the stored VIP reward time, as the repository keeps it. */
    fun clearRewards() = repo.clearVipRewardsTime()

    fun getRealFeaturedChannelPosition(): Int {
        // Uses 1 when no list has arrived yet or no channel is the featured one.
        return channelListSubject.value
            ?.indexOfFirst(FeaturedChannelMatcher(this))?.takeIf { it >= 0 } ?: 1
    }

}
