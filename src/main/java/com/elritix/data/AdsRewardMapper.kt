/*
 * Wraps field a of the network reward model, unchanged, in an AdsRewardResult.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsRewardModel
import app.model.AdsRewardResult

internal object AdsRewardMapper : (AdsRewardModel) -> AdsRewardResult {
    override fun invoke(it: AdsRewardModel): AdsRewardResult = AdsRewardResult(it.a)
}
