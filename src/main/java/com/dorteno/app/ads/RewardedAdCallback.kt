/*
 * Listens to one AppLovin MAX rewarded ad and copies its load results into the shared AdSlot and
 * AdManager state. A successful load resets the manager's backoff counter, stores the ad in the
 * slot and publishes LOADED. A failed load raises the counter, schedules loadAd again after a
 * growing delay and publishes FAILED. When the user earns a reward, it logs an event, decrements
 * the lottery show count in the background, and then either runs the owner's action or fetches the
 * reward from the repository and emits it on the ad subject. The backoff counter lives on
 * AdManager, so every callback sharing a manager shares it.
 */
package com.dorteno.app.ads

import android.os.Handler
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import app.model.AdRewardEvent
import com.facebook.appevents.i_2
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.coroutines.launch

class RewardedAdCallback(
    val adManager: AdManager,
    adUnitId: String,
    val adState: AdSlot,
    val rewardedAd: MaxRewardedAd,
) : MaxRewardedAdListener {
    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    // Required by applovin-sdk 11; the reward arrives through onUserRewarded.
    override fun onRewardedVideoStarted(ad: MaxAd) {
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
    }

    override fun onAdLoaded(ad: MaxAd) {
        ad.toString()
        // Resetting the counter means the next failure backs off from 2 seconds again.
        adManager.pendingDelay = 0.0
        adState.ad = rewardedAd
        adState.state = LoadingState.LOADED
        adManager.loadingState.value = (LoadingState.LOADED)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // Nothing happens without a lifecycle owner; the owner's b must be an AdDelegateFragment,
        // or the cast throws.
        val owner = adManager.lifecycleOwner
        if (owner != null) {
            (owner.b as AdDelegateFragment).listeners.forEach {
                it.onLotteryPageShown()
            }
        }
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // pendingDelay counts failures since the last success: the first gives 2^1 = 2 s, the
        // fifth 2^5 = 32 s, and from the sixth on the delay stays at 64 s.
        val number = ++adManager.pendingDelay
        adManager.pendingDelay = number
        // Retry with exponential backoff, capped at 2^6 seconds.
        val coercedTo = number.coerceAtMost(6.0)
        val duration = TimeUnit.SECONDS.toMillis(2.0.pow(coercedTo).toLong())
        // The no-argument Handler binds to the calling thread's Looper, so this callback must run
        // on a thread that has one.
        Handler().postDelayed({ rewardedAd.loadAd() }, duration)
        adState.state = LoadingState.FAILED
        adManager.loadingState.value = (LoadingState.FAILED)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        val owner = adManager.lifecycleOwner
        if (owner != null) {
            i_2.a.logEvent(bundleOf("position" to "lottery"), "ad_rewarded")
            val fragment = owner.b as AdDelegateFragment
            val viewModel = fragment.viewModelDelegate
            // The decrement runs in viewModelScope, so it is cancelled if the view model is
            // cleared first.
            viewModel.viewModelScope.launch {
                decrementAdConfigShowNum(viewModel, "lottery")
            }
            // When c holds an action, it replaces the repository call. Otherwise the reward amount
            // and id come from the "lottery" config, or 0 when that config is absent.
            @Suppress("UNCHECKED_CAST")
            val action = owner.c as (() -> Unit)?
            if (action != null) {
                action()
            } else {
                viewModel.mDisposable.add(
                    viewModel.adRepository.getRewardByAd(
                        fragment.getAdManager().adConfigs.value["lottery"]?.rewardNum ?: 0,
                        fragment.getAdManager().adConfigs.value["lottery"]?.rewardId ?: 0
                    )
                        .doOnSuccess {
                            viewModel.adSubject.onNext(it as AdRewardEvent)
                        }
                        .subscribe()
                )
            }
        }
    }

}
