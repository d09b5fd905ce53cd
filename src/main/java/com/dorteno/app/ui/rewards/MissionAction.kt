/*
 * Requests the benefit for one MissionDaily. canClaim true selects requestBenefits, and false
 * selects requestReuseBenefits, both keyed by the item id. Either branch maps success to a
 * resource holding the passed item and recovers errors into a ComponentError resource with null
 * data. Nothing is published to view model subjects here; only the returned Single carries the
 * outcome.
 */
package com.dorteno.app.ui.rewards

import app.model.MissionDaily
import app.result.ComponentError
import app.result.ComponentResource
import app.util.FunctionInvoker
import io.reactivex.SingleSource

internal class MissionAction(private val viewModel: MissionViewModel) :
    (MissionDaily) -> SingleSource<*> {
    override fun invoke(benefitItem: MissionDaily): SingleSource<*> {
        return with(viewModel) {
            val id = benefitItem.id
            if (benefitItem.canClaim) {
                // Errors on this branch are recovered through BenefitErrorMapper with
                // onErrorResumeNext.
                missionRepository.requestBenefits(id)
                    .map(BenefitItemResultMapper(benefitItem))
                    .onErrorResumeNext(BenefitErrorMapper)
            } else {
                // Errors on this branch build the same kind of error resource inline with
                // onErrorReturn.
                missionRepository.requestReuseBenefits(id)
                    .map(BenefitItemSuccessMapper(benefitItem))
                    .onErrorReturn { e ->
                        ComponentResource(
                            ComponentError(FunctionInvoker.requireErrorCode(e, "it", e), FunctionInvoker.errorDesc(e, "desc")),
                            null
                        )
                    }
            }
        }
    }
}
