/*
 * Discards the MessageResult and wraps the MissionDaily captured at construction in a success
 * resource. MissionAction applies it on the requestReuseBenefits branch.
 */
package com.dorteno.app.ui.rewards

import app.model.MessageResult
import app.model.MissionDaily
import app.result.ComponentResource
import app.result.SuccessState

internal class BenefitItemSuccessMapper(private val benefitItem: MissionDaily) :
    (MessageResult) -> ComponentResource<*> {
    override fun invoke(it: MessageResult): ComponentResource<*> {
        return ComponentResource(SuccessState, benefitItem)
    }
}
