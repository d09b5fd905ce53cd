/*
 * Pushes a finish-mission result into shareSubject, cast unchecked to
 * ComponentResource<MissionDaily>. Error resources reach the same subject with null data.
 */
@file:Suppress("UNCHECKED_CAST")

package com.dorteno.app.ui.rewards

import app.result.ComponentResource
import app.model.MissionDaily

internal class FinishMissionResultConsumer(private val viewModel: MissionViewModel) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(value: ComponentResource<*>) {
        with(viewModel) {
            shareSubject.onNext(value as ComponentResource<MissionDaily>)
        }
    }
}
