/*
 * Forwards a loaded UserInfo unchanged to the view model's toastSubject.
 */
package com.dorteno.app.ui.rewards

import app.model.UserInfo

internal class UserInfoConsumer(private val viewModel: MissionViewModel) : (UserInfo) -> Unit {
    override fun invoke(value: UserInfo) {
        with(viewModel) {
            toastSubject.onNext(value)
        }
    }
}
