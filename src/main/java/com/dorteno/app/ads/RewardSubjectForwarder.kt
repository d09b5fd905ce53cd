package com.dorteno.app.ads

import app.model.AdRewardEvent as AdReward

internal class RewardSubjectForwarder(private val model: AdsDelegateViewModel) : (AdReward) -> Unit {
    /**
     * Each reward goes into the model's adSubject unchanged.
     */
    override fun invoke(reward: AdReward) {
        model.adSubject.onNext(reward)
    }
}
