/*
 * Discards the requestBenefits MessageResult and wraps the captured item in a success resource for
 * FinishClaimFlow's claimable branch.
 */
package com.dorteno.app.ui.rewards

import app.model.MessageResult
import app.model.MissionDaily
import app.result.ComponentResource
import app.result.SuccessState

internal class FinishClaimSuccessMapper(private val item: MissionDaily) :
    (MessageResult) -> ComponentResource<*> {
    override fun invoke(it: MessageResult): ComponentResource<*> =
        ComponentResource(SuccessState, item)
}
