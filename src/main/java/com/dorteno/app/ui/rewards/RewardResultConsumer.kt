/*
 * Pushes a reward result into rewardSubject. The cast to ComponentResource<MissionDaily> checks
 * only the raw type, because generic arguments are erased at runtime.
 */
@file:Suppress("UNCHECKED_CAST")

package com.dorteno.app.ui.rewards

import app.result.ComponentResource
import app.model.MissionDaily

internal class RewardResultConsumer(private val viewModel: MissionViewModel) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(value: ComponentResource<*>) {
        with(viewModel) {
            rewardSubject.onNext(value as ComponentResource<MissionDaily>)
        }
    }
}
