/*
 * When the stream completes, pushes an EmptyState resource into the view model's replayed state
 * stream.
 */
package com.dorteno.app.ui.home

import app.result.ComponentResource
import app.result.EmptyState
import io.reactivex.functions.Action

class HomeStateResetAction(private val viewModel: HomeDataViewModel) : Action {
    override fun run() {
        viewModel.stateSubject.onNext(ComponentResource(EmptyState, null))
    }

}
