package com.dorteno.app.ads

import sa.AdReward

internal class RewardSubjectForwarder(private val model: AdsDelegateViewModel) : (AdReward) -> Unit {
    /**
     * Each reward goes into the model's rewardSubject unchanged.
     */
    override fun invoke(reward: AdReward) {
        model.rewardSubject.onNext(reward)
    }
}
