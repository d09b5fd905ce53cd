package com.dorteno.app.ui.profile

import io.reactivex.functions.Action

class ProfileActionRunnable(
    private val viewModel: ProfileViewModel,
    private val type: Int
) : Action {

    /**
     * 0 an avatar uploaded (loginStateSubject: the upload dialog closes and the new avatar shows),
     * 1 a nickname saved (historyUserSubject: ProfileSuccessState), else logged out (refreshSubject:
     * the device-id login follows).
     */
    override fun run() {
        when (type) {
            0 -> viewModel.loginStateSubject.onNext(true)
            1 -> viewModel.historyUserSubject.onNext(ProfileSuccessState)
            else -> viewModel.refreshSubject.onNext(Any())
        }
    }
}
