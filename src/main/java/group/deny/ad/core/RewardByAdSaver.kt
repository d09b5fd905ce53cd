/*
 * Acts as the (AdRewardModel) -> Unit step for reward results, with an empty invoke body.
 */
package group.deny.ad.core

import com.elritix.data.network.model.AdRewardModel

/**
 * 观看广告获得奖励后的回调，不做额外处理
 */
internal class RewardByAdSaver(private val repository: AdsDataRepository) : (AdRewardModel) -> Unit {

    override fun invoke(adReward: AdRewardModel) {
    }
}
