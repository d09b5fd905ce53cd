package com.dorteno.app.ui.rewards

import app.result.ComponentResource

internal class FinishClaimSuccessHandler(private val viewModel: MissionViewModel) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(value: ComponentResource<*>) {
        with(viewModel) {
            // The claim result is published before the page refresh starts.
            shareSubject.onNext(value)
            // The refresh subscription is kept in disposables.
            disposables.add(
                missionRepository.refreshMissionPage()
                    .doOnSuccess(ClaimResultConsumer(viewModel))
                    .subscribe()
            )
        }
    }
}
