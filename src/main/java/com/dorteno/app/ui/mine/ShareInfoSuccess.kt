/*
 * Wraps each ShareInfo it receives in a resource and pushes it onto the view model's
 * shareInfoState.
 */
package com.dorteno.app.ui.mine

import resource.Resource
import sa.ShareInfo

class ShareInfoSuccess(private val model: AccountCenterViewModel) : (ShareInfo) -> Unit {
    override fun invoke(info: ShareInfo) {
        model.shareInfoState.onNext(Resource(info))
    }
}
