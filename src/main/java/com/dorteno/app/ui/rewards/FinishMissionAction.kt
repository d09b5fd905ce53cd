/*
 * Finishes one mission by calling finishBenefits with the item id. Success is mapped to a resource
 * holding the item. Any error becomes a ComponentError resource with null data, so the Single
 * emits a value rather than failing. Unlike FinishClaimAction, no claim request follows.
 */
package com.dorteno.app.ui.rewards

import app.model.MissionDaily
import app.result.ComponentError
import app.result.ComponentResource
import app.util.FunctionInvoker
import io.reactivex.SingleSource

internal class FinishMissionAction(private val viewModel: MissionViewModel) :
    (MissionDaily) -> SingleSource<*> {
    override fun invoke(item: MissionDaily): SingleSource<*> {
        return with(viewModel) {
            missionRepository.finishBenefits(item.id)
                .map(FinishMissionItemResultMapper(item))
                .onErrorReturn { e ->
                    ComponentResource(
                        ComponentError(FunctionInvoker.requireErrorCode(e, "it", e), FunctionInvoker.errorDesc(e, "desc")),
                        null
                    )
                }
        }
    }
}
