/*
 * Replaces the manager's page-to-ad-unit map and page-to-config map with the new list and starts a
 * rewarded ad load for each config. An empty list leaves both maps empty, and adConfigState is
 * still set to true.
 */
package com.dorteno.app.ads

import vc.AdConfig

internal class AdConfigsChangeHandler(private val manager: AdManager) :
    (List<AdConfig>) -> Unit {
    override fun invoke(list: List<AdConfig>) {
        manager.rewardedAds.clear()
        manager.adConfigs.value.clear()
        list.toString()
        if (list.isNotEmpty()) {
            // Both maps are keyed by page, so when two configs share a page only the later one is
            // kept, though a load still starts for each.
            manager.rewardedAds.putAll(list.map { slot -> slot.page to slot.adUnitId })
            manager.adConfigs.value.putAll(list.map { slot -> slot.page to slot })
            list.toString()
            list.forEach {
                manager.loadRewardedAd(it.page, it.adUnitId)
            }
        }
        // Observers are told once the configs are in place.
        manager.adConfigState.value = true
    }
}
