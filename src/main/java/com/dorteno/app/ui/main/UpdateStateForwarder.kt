package com.dorteno.app.ui.main

import app.result.ComponentResource

class UpdateStateForwarder(
    private val viewModel: MainViewModel
) : (ComponentResource) -> Unit {

    /**
     * Forwards each update resource to badgeSubject for its observers.
     */
    override fun invoke(resource: ComponentResource) {
        viewModel.badgeSubject.onNext(resource)
    }
}
