/*
 * Emits fetched share info on shareEventSubject as a success resource; ShareInfoErrorHandler posts
 * failures to that same subject.
 */
package com.dorteno.app.ui.mine

import app.model.ShareInfo
import app.result.ComponentResource
import app.result.SuccessState

internal class ShareInfoSuccessHandler(
    private val viewModel: AccountCenterViewModel
) : (ShareInfo) -> Unit {
    override fun invoke(shareInfo: ShareInfo) {
        viewModel.shareEventSubject.onNext(ComponentResource(SuccessState, shareInfo))
    }
}
