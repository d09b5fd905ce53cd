package com.dorteno.app.ui.settings

import app.result.ComponentResource
import com.dorteno.app.ui.settings.SettingsViewModel as SettingViewModel

class UpdateStateHandler(private val viewModel: SettingViewModel) : (ComponentResource<*>) -> Unit {

    override fun invoke(it: ComponentResource<*>) {
        // Pushes each update-check result to stateSubject without filtering or transformation.
        viewModel.stateSubject.onNext(it)
    }
}
