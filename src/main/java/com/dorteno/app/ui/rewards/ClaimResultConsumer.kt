/*
 * Forwards the BenefitsResult loaded by FinishClaimSuccessHandler after a successful claim into
 * refreshSubject.
 */
package com.dorteno.app.ui.rewards

import app.model.BenefitsResult

internal class ClaimResultConsumer(private val viewModel: MissionViewModel) :
    (BenefitsResult) -> Unit {
    override fun invoke(value: BenefitsResult) {
        with(viewModel) {
            refreshSubject.onNext(value)
        }
    }
}
