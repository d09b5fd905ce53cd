/*
 * Pushes a check-in result into claimSubject, cast unchecked to
 * ComponentResource<DialogRecommend>. Error resources built by CheckInAction carry null data.
 */
@file:Suppress("UNCHECKED_CAST")

package com.dorteno.app.ui.rewards

import app.result.ComponentResource
import com.elritix.domain.model.DialogRecommend

internal class CheckInResultConsumer(private val viewModel: MissionViewModel) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(value: ComponentResource<*>) {
        with(viewModel) {
            claimSubject.onNext(value as ComponentResource<DialogRecommend>)
        }
    }
}
