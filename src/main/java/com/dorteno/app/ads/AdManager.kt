/*
 * Keeps one app-wide manager for rewarded ads that watches a lifecycle. On resume it compares
 * AppComponents.getUserId() with the last value seen. When the value differs, it resubscribes to
 * the repository's ad config flow. Only one config subscription is live at a time, because each
 * new one replaces the previous entry in the shared disposables. loadRewardedAd records a LOADING
 * slot under the ad unit id, publishes LOADING, and starts an AppLovin rewarded ad load whose
 * outcome reaches RewardedAdCallback along with that slot.
 */
package com.dorteno.app.ads

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.applovin.mediation.ads.MaxRewardedAd
import group.deny.goodbook.injection.AppComponents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import vc.AdConfig

class AdManager : DefaultLifecycleObserver {

    /**
     * Source of allConfigFlow, which observeAdConfigsChange subscribes to.
     */
    private val adRepository = AppComponents.createAdsRepository()

    /**
     * Must be assigned before loadRewardedAd runs, or it throws NullPointerException.
     */
    var activity: FragmentActivity? = null

    var lifecycleOwner: androidx.work.impl.model.c_2? = null

    /**
     * Held so the next observeAdConfigsChange can take it out of disposables;
     * CompositeDisposable.remove also disposes it, which stops the old stream.
     */
    private var configSubscription: LambdaSubscriber<*>? = null

    private val disposables = CompositeDisposable()

    val rewardedAds = mutableMapOf<String, String>()

    /**
     * Rewarded ad slots per ad unit id; loadRewardedAd clears the list and adds one fresh slot per
     * load.
     */
    val adStates = mutableMapOf<String, MutableList<AdSlot>>()

    /**
     * Starts at 0, so the first onResume subscribes unless getUserId() also returns 0.
     */
    private var cachedVersion: Int = 0

    val adConfigs = lazy(AdConfigsFactory)

    val adConfigState = MutableLiveData<Any>()

    val loadingState = MutableLiveData<LoadingState>()

    var pendingDelay = 0.0

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }
    }

    override fun onResume(owner: LifecycleOwner) {
        val currentVersion = AppComponents.getUserId()
        if (currentVersion != cachedVersion) {
            cachedVersion = currentVersion
            observeAdConfigsChange()
        }
    }

    /**
     * Only drops the reference; the config subscription held in disposables keeps running.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner = null
    }

    fun loadRewardedAd(placement: String, adUnitId: String) {
        // Only the "lottery" placement loads a rewarded ad; slots are tracked per ad unit id
        when (placement) {
            "lottery" -> {
                val slots = adStates.getOrPut(adUnitId) { mutableListOf() }
                slots.clear()
                slots.toString()
                if (slots.size <= 0) {
                    loadingState.postValue(LoadingState.LOADING)
                    // Monotonic clock, so the slot's start time is unaffected by wall-clock
                    // changes.
                    val startTime = SystemClock.elapsedRealtime()
                    AdSlot(LoadingState.LOADING, startTime).let {
                        it.ad = null
                        slots.add(it)
                        MaxRewardedAd.getInstance(
                            adUnitId, activity!!
                        ).let { rewardedAd ->
                            rewardedAd.isReady
                            rewardedAd.hashCode()
                            // The callback gets this manager, the slot and the ad, so it can
                            // update this load's state when the load finishes.
                            rewardedAd.setListener(
                                RewardedAdCallback(
                                    this, adUnitId, it, rewardedAd
                                )
                            )
                            rewardedAd.loadAd()
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    fun observeAdConfigsChange() {
        configSubscription?.let(disposables::remove)
        // Configs are keyed by position (the page). For duplicate positions the last one stays.
        // Each list is handed on one second after it arrives, on the main thread, where
        // AdConfigsChangeHandler keeps the configs and ad units and loads the rewarded ads.
        @Suppress("UNCHECKED_CAST")
        configSubscription = (adRepository.allConfigFlow
            .map { configs -> configs as List<AdConfig> }
            .delay(1, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { AdConfigsChangeHandler(this)(it) }
            .subscribe() as LambdaSubscriber<*>)
            .also(disposables::add)
    }

}
