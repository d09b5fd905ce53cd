package com.dorteno.app.ui.home

import app.result.ComponentResource
import app.result.EmptyState
import ud.a_2

class HomeStateResetAction(private val viewModel: HomeDataViewModel) : a_2 {
    override fun run() {
        // Emits EmptyState with no data, the same value loadHomeData emits on completion.
        viewModel.stateSubject.onNext(ComponentResource(EmptyState, null))
    }

}
