/*
 * Runs a two-step sequence for one MissionDaily. First it calls finishReuseBenefits with the item
 * id. Then FinishClaimFlow, given the same item, picks and runs the follow-up request. An error at
 * any step becomes a ComponentError resource with null data, so the returned Single emits a value
 * instead of failing.
 */
package com.dorteno.app.ui.rewards

import app.model.MissionDaily
import app.result.ComponentError
import app.result.ComponentResource
import app.util.FunctionInvoker
import io.reactivex.SingleSource

internal class FinishClaimAction(private val viewModel: MissionViewModel) :
    (MissionDaily) -> SingleSource<*> {
    override fun invoke(item: MissionDaily): SingleSource<*> {
        return with(viewModel) {
            // The second request starts only after finishReuseBenefits succeeds. The resource
            // passed to FinishClaimFlow is not read there; that flow relies on the captured item
            // instead.
            missionRepository.finishReuseBenefits(item.id)
                .map(FinishClaimItemMapper(item))
                .flatMap<Any?> { FinishClaimFlow(item, viewModel)(it) }
                .onErrorReturn { e ->
                    ComponentResource(
                        ComponentError(FunctionInvoker.requireErrorCode(e, "it", e), FunctionInvoker.errorDesc(e, "desc")),
                        null
                    )
                }
        }
    }
}
