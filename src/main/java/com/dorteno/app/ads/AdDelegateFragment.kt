/*
 * Hosts ad handling for a set of pages. On attach it binds the shared AdManager to the current
 * activity, forwards config and loading-state changes to the registered BaseAdPageFragment
 * listeners, and relays ad requests from the view model's subject on the main thread. The
 * companion shows a rewarded "lottery" ad from the manager's cached slots and asks for a reload
 * when none remain. onDetach clears the listeners and subscriptions.
 */
package com.dorteno.app.ads

import android.content.Context
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.work.impl.model.c_2
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.facebook.appevents.m_2
import com.dorteno.app.BaseAdPageFragment
import com.elritix.data.AdsDataRepository
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class AdDelegateFragment : Fragment() {

    private val disposables by lazy { CompositeDisposable() }

    private val adManagerLazy by lazy { AdManager.instance }

    fun getAdManager() = adManagerLazy

    val adRepoLazy by lazy { AppComponents.createAdsRepository() }

    /**
     * The factory is built on first access and reads the pages argument at that moment.
     */
    val viewModelDelegate by viewModels<AdsDelegateViewModel> {
        AdsViewModelFactory(0, pages)
    }

    private val pages by lazy { arguments?.getStringArrayList("pages") ?: arrayListOf() }

    /**
     * A linked map keeps iteration in pages order; onAttach resets each page to NONE.
     */
    private val pageAdReadyState = linkedMapOf<String, LoadingState>()

    val listeners = mutableListOf<BaseAdPageFragment<*>>()

    private var rewardedAd: MaxRewardedAd? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pages.forEach { page ->
            pageAdReadyState[page] = LoadingState.NONE
        }
        val adManager = getAdManager()
        val activity = requireActivity()
        // Every attached fragment binds its current activity; only the first starts config
        // observation, and later fragments reuse that manager.
        if (adManager.activity == null) {
            adManager.activity = activity
            adManager.observeAdConfigsChange()
        }
        adManager.activity = activity
        lifecycle.addObserver(adManager)
        // Each config state change hands the latest adConfigs value to every listener.
        adManager.adConfigState.observe(this, {
            val adConfigs = adManager.adConfigs.value
            val updateTime = (adRepoLazy as AdsDataRepository).getAdsConfigUpdateTime()
            if (!AppUtils.isToday(updateTime)) {
                m_2.i(true)
            }
            listeners.forEach { listener -> listener.onConfigsLoaded(adConfigs) }
        })

        adManager.loadingState.observe(this) { state ->
            listeners.forEach { listener -> listener.onAdLoadingStateChanged(state) }
        }

        disposables.add(viewModelDelegate.adSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onRequestAd ->
                val type =
                    if (onRequestAd.type == 0 && onRequestAd.amount != 0) {
                        onRequestAd.amount
                    } else {
                        onRequestAd.type
                    }
                listeners.forEach { listener ->
                    listener.onAdRequested(type, onRequestAd.page)
                }
                AppUtils.showToast(requireContext(), onRequestAd.message)
                if (onRequestAd.track) {
                    m_2.i(true)
                }
            })
    }

    override fun onDetach() {
        super.onDetach()
        rewardedAd?.destroy()
        listeners.clear()
        // clear rather than dispose keeps the container usable, so a later onAttach can add a new
        // subscription.
        disposables.clear()
        lifecycle.removeObserver(getAdManager())
    }

    companion object {

        @JvmStatic
        fun showLotteryRewardedAd(
            self: AdDelegateFragment
        ) {
            val adManager = self.getAdManager()
            val adUnitId: String? = adManager.rewardedAds["lottery"]
            val adInfo = if (!adUnitId.isNullOrEmpty()) {
                // The list is taken from adStates as it is, so the removals below change the list
                // the map holds for this unit.
                val copyAdInfos = adManager.adStates[adUnitId] ?: mutableListOf()
                //移除过期广告
                copyAdInfos.removeAll { adInfo ->
                    SystemClock.elapsedRealtime() - adInfo.loadTime > TimeUnit.MINUTES.toMillis(50)
                }

                var readyAdInfo: AdSlot? = null
                // Slots older than 50 minutes (3,000,000 ms) are already gone; for example, a slot
                // loaded at 1,000,000 ms is dropped once elapsedRealtime passes 4,000,000. Of the
                // rest, the last loaded slot in list order is chosen.
                for (adInfo in copyAdInfos) {
                    val sinceCreateTime = SystemClock.elapsedRealtime() - adInfo.loadTime
                    if (sinceCreateTime <= TimeUnit.MINUTES.toMillis(50)
                        && adInfo.state == LoadingState.LOADED
                    ) {
                        readyAdInfo = adInfo
                    }
                }
                if (null != readyAdInfo) {
                    copyAdInfos.remove(readyAdInfo)
                }
                // A reload is requested only when taking the chosen slot leaves no cached slot for
                // this unit.
                if (copyAdInfos.isEmpty()) {
                    adManager.loadRewardedAd("lottery", adUnitId)
                }

                readyAdInfo
            } else {
                // Without a lottery unit id, the loading state becomes FAILED and no ad is shown.
                null.apply {
                    adManager.loadingState.value = LoadingState.FAILED
                }
            }
            if (null != adInfo && adInfo is AdSlot) {

                adManager.lifecycleOwner =
                    c_2(6, self, null)

                // The current user id becomes the AppLovin user identifier before the ad is shown.
                AppLovinSdk.getInstance(self.context)
                    .userIdentifier = AppComponents.getUserId().toString()

                val ad = adInfo.ad
                self.rewardedAd = ad
                // The ad is kept for onDetach to destroy, and it is shown only when the slot holds
                // an ad that reports ready.
                if (null != ad && ad.isReady) {
                    ad.showAd()
                }
            }
        }
    }

}
