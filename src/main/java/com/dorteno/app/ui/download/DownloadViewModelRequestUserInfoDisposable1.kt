/*
 * Forwards each received UserInfo to the view model's balanceSubject.
 */
package com.dorteno.app.ui.download

import app.model.UserInfo

internal class DownloadViewModelRequestUserInfoDisposable1(private val viewModel: DownloadViewModel) :
    Function1<UserInfo, Unit> {
    override fun invoke(userInfo: UserInfo) {
        viewModel.balanceSubject.onNext(userInfo)
    }
}
