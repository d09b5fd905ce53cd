/*
 * Tracks how long banners, books, messages and recommendations stay visible, using one RxJava
 * timer per item id. Each kind has its own set of ids that block any further timers and its own
 * map of pending timers. All timers share one CompositeDisposable, so clearing the ViewModel stops
 * any still running. Callers pass show true when an item appears and false when it leaves. When a
 * timer fires, a per-kind tick object gets the item's data and this ViewModel.
 */
package com.dorteno.app.ui.home

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class SensorsAnalyticsViewModel : ViewModel() {
    /**
     * An id in any of these sets makes the matching startOrCancel method return at once;
     * concurrent key sets are used because timer callbacks run on RxJava's computation scheduler,
     * not the caller's thread.
     */
    val shownBookIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val shownRecommendIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val shownBannerIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * One pending timer per id; while a key is present, another show=true call for that id does
     * nothing.
     */
    val bookShowTimers = ConcurrentHashMap<String, Disposable>()
    val recommendShowTimers = ConcurrentHashMap<String, Disposable>()
    val bannerShowTimers = ConcurrentHashMap<String, Disposable>()

    val shownMessageIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val messageShowTimers = ConcurrentHashMap<String, Disposable>()

    /**
     * Shared by every timer of all four kinds, so a single clear disposes any that are still
     * pending.
     */
    val disposables = CompositeDisposable()

    // An item counts as shown once it stays visible for a second; hiding it earlier cancels the timer.
    fun startOrCancelBannerShowTimer(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        show: Boolean,
        eventId: String,
        groupId: String
    ) {
        // Local aliases make the lambdas below capture this kind's map and the shared composite.
        val timerMap = bannerShowTimers
        val disposables = disposables
        if (bannerId in shownBannerIds) return
        if (show) {
            // A timer already pending for this id is left running, so repeated show=true calls do
            // not restart the one-second count.
            if (timerMap[bannerId] != null) return
            // Observable.timer emits once after 1000 ms; the first doOnNext drops the disposable
            // from the composite with delete, which does not dispose it, before the tick object
            // runs.
            timerMap[bannerId] = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .doOnNext { timerMap[bannerId]?.let { disposables.delete(it) } }
                .doOnNext(BannerShowTimerTick(bannerType, bannerId, bannerPosition, eventId, groupId, this)::invoke)
                .subscribe()
                .also { disposables.add(it) }
        } else {
            // Hiding before the tick removes the entry and disposes the timer via
            // CompositeDisposable.remove, so the tick never fires; an id with no entry is a no-op.
            timerMap.remove(bannerId)?.let { disposables.remove(it) }
        }
    }

    /**
     * Timers are keyed by sensorData.bookId, so calls with different ItemSensorData but the same
     * bookId share one timer.
     */
    fun startOrCancelBookShowTimer(show: Boolean, page: String, sensorData: ItemSensorData) {
        val timerMap = bookShowTimers
        val disposables = disposables
        val id = sensorData.bookId
        if (id in shownBookIds) return
        if (show) {
            if (timerMap[id] != null) return
            timerMap[id] = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .doOnNext { timerMap[id]?.let { disposables.delete(it) } }
                .doOnNext(BookShowTimerTick(sensorData, page, this, id)::invoke)
                .subscribe()
                .also { disposables.add(it) }
        } else {
            timerMap.remove(id)?.let { disposables.remove(it) }
        }
    }

    fun startOrCancelMessageShowTimer(
        show: Boolean,
        messageId: String,
        messageType: String,
        eventId: String,
        groupId: String
    ) {
        val timerMap = messageShowTimers
        val disposables = disposables
        if (messageId in shownMessageIds) return
        if (show) {
            if (timerMap[messageId] != null) return
            timerMap[messageId] = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .doOnNext { timerMap[messageId]?.let { disposables.delete(it) } }
                .doOnNext(MessageShowTimerTick(messageId, messageType, eventId, groupId, this)::invoke)
                .subscribe()
                .also { disposables.add(it) }
        } else {
            timerMap.remove(messageId)?.let { disposables.remove(it) }
        }
    }

    /**
     * Same flow as the banner method, keyed by recommendId, with page and position handed to the
     * tick object.
     */
    fun startOrCancelRecommendShowTimer(
        recommendId: String,
        page: String,
        position: Int,
        show: Boolean,
    ) {
        val timerMap = recommendShowTimers
        val disposables = disposables
        if (recommendId in shownRecommendIds) return
        if (show) {
            if (timerMap[recommendId] != null) return
            timerMap[recommendId] = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .doOnNext { timerMap[recommendId]?.let { disposables.delete(it) } }
                .doOnNext(RecommendShowTimerTick(recommendId, page, position, this)::invoke)
                .subscribe()
                .also { disposables.add(it) }
        } else {
            timerMap.remove(recommendId)?.let { disposables.remove(it) }
        }
    }

    /**
     * CompositeDisposable.clear disposes every pending timer but leaves the composite usable; the
     * book and recommend sets and maps are emptied as well.
     */
    override fun onCleared() {
        disposables.clear()
        shownBookIds.clear()
        bookShowTimers.clear()
        shownRecommendIds.clear()
        recommendShowTimers.clear()
    }
}
