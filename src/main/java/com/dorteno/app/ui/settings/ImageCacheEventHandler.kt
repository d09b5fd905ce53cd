package com.dorteno.app.ui.settings

import com.dorteno.app.ui.settings.SettingsViewModel as SettingViewModel

class ImageCacheEventHandler(private val viewModel: SettingViewModel) : (String) -> Unit {

    /**
     * Forwards each cache event string unchanged to the view model's eventSubject.
     */
    override fun invoke(it: String) {
        viewModel.eventSubject.onNext(it)
    }
}
