package com.dorteno.app.ui.rewards

import app.result.ComponentResource

/**
 * Sends finish-mission results to shareSubject, the same subject the claim handlers use.
 */
internal class FinishMissionResultConsumer(private val viewModel: MissionViewModel) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(value: ComponentResource<*>) {
        with(viewModel) {
            shareSubject.onNext(value)
        }
    }
}
