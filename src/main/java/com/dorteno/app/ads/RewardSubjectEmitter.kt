/*
 * Forwards each reward event to the view model's ad subject so its subscribers receive it.
 */
package com.dorteno.app.ads

import app.model.AdRewardEvent

internal class RewardSubjectEmitter(private val viewModel: AdsDelegateViewModel) :
    (AdRewardEvent) -> Unit {
    override fun invoke(event: AdRewardEvent) {
        viewModel.adSubject.onNext(event)
    }
}
