/*
 * Answers every reward model with a new default AdReward and never reads the model.
 */
package group.deny.ad.core

import group.deny.ad.core.network.AdRewardModel
import vc.AdReward

internal data object RewardByAdMapper : (AdRewardModel) -> AdReward {
    override fun invoke(model: AdRewardModel): AdReward {
        return AdReward()
    }
}
