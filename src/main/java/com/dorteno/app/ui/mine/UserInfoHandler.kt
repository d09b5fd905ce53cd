/*
 * Publishes fresh user info, then requests act operations again only when the user's menu mode
 * differs from the one stored.
 */
package com.dorteno.app.ui.mine

import app.model.UserInfo

internal class UserInfoHandler(
    private val viewModel: AccountCenterViewModel
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        viewModel.userInfoSubject.onNext(userInfo)

        val currentMenuMode = viewModel.menuMode
        val newMenuMode = userInfo.menuMode
        // The new mode is stored before the request, so identical later user info does not start
        // the request again.
        if (newMenuMode != currentMenuMode) {
            viewModel.menuMode = newMenuMode
            viewModel.requestActOperation()
        }
    }
}
