package com.dorteno.app.ads

import com.applovin.mediation.ads.MaxRewardedAd

/**
 * One load of a rewarded ad for an ad unit: its state, the elapsedRealtime when the load started,
 * and the ad once it is known.
 */
class AdSlot(var state: LoadingState, val loadTime: Long) {
    var ad: MaxRewardedAd? = null
}
