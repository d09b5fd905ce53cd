/*
 * Pushes a mission page result into checkInSubject, cast unchecked to
 * ComponentResource<MissionPage>.
 */
@file:Suppress("UNCHECKED_CAST")

package com.dorteno.app.ui.rewards

import app.result.ComponentResource

internal class MissionPageConsumer(private val viewModel: MissionViewModel) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(value: ComponentResource<*>) {
        with(viewModel) {
            checkInSubject.onNext(value as ComponentResource<MissionPage>)
        }
    }
}
