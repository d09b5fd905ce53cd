/*
 * Forwards each string it receives to the view model's eventSubject.
 */
package com.dorteno.app.ui.settings


class ImageCacheEventHandler(private val viewModel: SettingsViewModel) : (String) -> Unit {

    override fun invoke(it: String) {
        viewModel.eventSubject.onNext(it)
    }
}
