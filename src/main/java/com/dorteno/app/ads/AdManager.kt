package com.dorteno.app.ads

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.h_2
import androidx.lifecycle.s0_2
import com.applovin.mediation.ads.MaxRewardedAd
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Single shared instance (see companion). Reacts to lifecycle callbacks and keeps per-ad-unit
 * rewarded ads and slot lists.
 */
class AdManager : h_2 {

    private val adRepository = AppComponents.createAdsRepository()

    /**
     * Must be assigned before loadRewardedAd runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity

    private var workModel: androidx.work.impl.model.c_2? = null

    private var configSubscription: LambdaSubscriber<*>? = null

    private val disposables = CompositeDisposable()

    private val rewardedAds = mutableMapOf<String, MaxRewardedAd>()

    private val adStates = mutableMapOf<String, MutableList<AdSlot>>()

    private var cachedVersion: Int = 0

    private val adConfigs by lazy { mutableMapOf<String, Any>() }

    private val adConfigState = s0_2<Any>()

    private val loadingState = s0_2<LoadingState>()

    private var pendingDelay = 0.0

    companion object {
        /**
         * Created on first access under a lock, so every caller gets the same AdManager.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }
    }

    /**
     * Resubscribes to ad configs only when the user id differs from the cached one. The cache
     * starts at 0, so the first nonzero id always subscribes.
     */
    override fun a(owner: LifecycleOwner) {
        val currentVersion = AppComponents.getUserId()
        if (currentVersion != cachedVersion) {
            cachedVersion = currentVersion
            observeAdConfigsChange()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        workModel = null
    }

    fun loadRewardedAd(placement: String, adUnitId: String) {
        // Only the "lottery" placement loads a rewarded ad; slots are tracked per ad unit id
        when (placement) {
            "lottery" -> {
                val slots = adStates.getOrPut(adUnitId) { mutableListOf() }
                slots.clear()
                slots.toString()
                if (slots.size <= 0) {
                    loadingState.i(LoadingState.LOADING)
                    // elapsedRealtime is monotonic, so the slot's start time is unaffected by
                    // wall-clock changes.
                    val startTime = SystemClock.elapsedRealtime()
                    AdSlot(LoadingState.LOADING, startTime).let {
                        it.ad = null
                        slots.add(it)
                        MaxRewardedAd.getInstance(
                            adUnitId, activity
                        ).let { rewardedAd ->
                            rewardedAd.isReady
                            rewardedAd.hashCode()
                            // The listener is attached before loadAd so it receives this load's
                            // callbacks, along with the slot and ad it belongs to.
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

    private fun observeAdConfigsChange() {
        configSubscription?.let(disposables::a)
        // Configs are keyed by position. For duplicate positions, associateBy keeps the last one.
        // Each map is published one second after it arrives.
        configSubscription = (adRepository.allConfigFlow
            .map { configs -> configs.associateBy { it.position } }
            .observeOn(sd.c_2.a())
            .delay(1, TimeUnit.SECONDS, yd.e_2.b)
            .doOnNext { adConfigState.i(it) }
            .subscribe() as LambdaSubscriber<*>)
            .also(disposables::b)
    }

}
