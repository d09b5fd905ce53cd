/*
 * Pushes a placeholder Any into errorSubject and discards the throwable's details.
 */
package com.dorteno.app.ui.settings


class LogOutErrorHandler(private val viewModel: SettingsViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(Any())
    }
}
