/*
 * Success side of the share-info load. It wraps the ShareInfo in a success resource and publishes
 * it to uiStateSubject.
 */
package com.dorteno.app.ui.rewards

import app.model.ShareInfo
import app.result.ComponentResource
import app.result.SuccessState

internal class ShareInfoSuccessConsumer(private val viewModel: MissionViewModel) :
    (ShareInfo) -> Unit {
    override fun invoke(value: ShareInfo) {
        with(viewModel) {
            uiStateSubject.onNext(ComponentResource(SuccessState, value))
        }
    }
}
