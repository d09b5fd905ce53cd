package com.dorteno.app.ui.settings

import app.result.ComponentResource

/**
 * Forwards each resource, whatever its state or payload type, to the view model's stateSubject.
 */
class UpdateStateHandler(private val viewModel: SettingsViewModel) : (ComponentResource<*>) -> Unit {

    override fun invoke(it: ComponentResource<*>) {
        viewModel.stateSubject.onNext(it)
    }
}
