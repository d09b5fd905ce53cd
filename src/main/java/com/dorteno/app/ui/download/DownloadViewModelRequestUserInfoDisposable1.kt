package com.dorteno.app.ui.download

import app.model.UserInfo
import kotlin.jvm.functions.Function1

internal class DownloadViewModelRequestUserInfoDisposable1(private val viewModel: DownloadViewModel) :
    Function1<UserInfo, Unit> {
    override fun invoke(userInfo: UserInfo) {
        // Forwards the user info unchanged to its observers.
        viewModel.userInfoSubject.onNext(userInfo)
    }
}
