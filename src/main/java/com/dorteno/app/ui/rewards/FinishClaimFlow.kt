/*
 * Second stage of FinishClaimAction. The incoming resource is ignored, and the captured item's
 * canClaim flag chooses the request. Claimable items call requestBenefits, report success or
 * failure to view model subjects as side effects, and then recover through ClaimErrorMapper. Other
 * items call requestReuseBenefits and recover inline without touching any subject.
 */
package com.dorteno.app.ui.rewards

import app.model.MissionDaily
import app.result.ComponentError
import app.result.ComponentResource
import app.util.FunctionInvoker
import io.reactivex.SingleSource

internal class FinishClaimFlow(private val item: MissionDaily, private val viewModel: MissionViewModel) :
    (ComponentResource<*>) -> SingleSource<*> {
    override fun invoke(it: ComponentResource<*>): SingleSource<*> {
        return with(viewModel) {
            val id = item.id
            if (item.canClaim) {
                // The order of these steps matters. doOnSuccess and doOnError sit before
                // onErrorResumeNext, so a failure is published to shareSubject once before being
                // replaced by an error resource. Moving the recovery above them would keep
                // doOnError from ever seeing the failure.
                missionRepository.requestBenefits(id)
                    .map(FinishClaimSuccessMapper(item))
                    .doOnSuccess(FinishClaimSuccessHandler(viewModel))
                    .doOnError(FinishClaimErrorHandler(viewModel))
                    .onErrorResumeNext(ClaimErrorMapper)
            } else {
                // This branch publishes nothing to shareSubject. Its result, success or error,
                // reaches only the subscriber of FinishClaimAction's Single.
                missionRepository.requestReuseBenefits(id)
                    .map(FinishMissionItemMapper(item))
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
