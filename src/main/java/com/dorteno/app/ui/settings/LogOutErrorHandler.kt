package com.dorteno.app.ui.settings

import com.dorteno.app.ui.settings.SettingsViewModel as SettingViewModel

class LogOutErrorHandler(private val viewModel: SettingViewModel) : (Throwable) -> Unit {

    /**
     * The error is discarded; only a plain signal object reaches errorSubject.
     */
    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(Any())
    }
}
