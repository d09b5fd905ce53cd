/*
 * Runs after requestBenefits succeeds in FinishClaimFlow. It first publishes the resource to
 * shareSubject, cast unchecked to ComponentResource<MissionDaily>. It then starts
 * listBenefitsNewReuse, whose result ClaimResultConsumer forwards to refreshSubject.
 */
@file:Suppress("UNCHECKED_CAST")

package com.dorteno.app.ui.rewards

import app.result.ComponentResource
import app.model.MissionDaily

internal class FinishClaimSuccessHandler(private val viewModel: MissionViewModel) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(value: ComponentResource<*>) {
        with(viewModel) {
            shareSubject.onNext(value as ComponentResource<MissionDaily>)
            // This subscription is held in disposables with the view model's other subscriptions,
            // rather than being chained into the claim's Single.
            disposables.add(
                missionRepository.listBenefitsNewReuse()
                    .doOnSuccess(ClaimResultConsumer(viewModel))
                    .subscribe()
            )
        }
    }
}
