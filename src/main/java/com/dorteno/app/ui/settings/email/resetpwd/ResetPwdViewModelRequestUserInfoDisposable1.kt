/*
 * Success callback for a user-info request: forwards the received UserInfo to the view model's
 * userInfoSubject.
 */
package com.dorteno.app.ui.settings.email.resetpwd

import app.model.UserInfo

internal class ResetPwdViewModelRequestUserInfoDisposable1 internal constructor(private val viewModel: ResetPwdViewModel) : Function1<UserInfo, Unit> {
    override fun invoke(userInfo: UserInfo) {
        viewModel.userInfoSubject.onNext(userInfo)
    }
}
