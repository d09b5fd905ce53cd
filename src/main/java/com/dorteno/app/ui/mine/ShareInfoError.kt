package com.dorteno.app.ui.mine

import com.facebook.appevents.k_2
import k9.Resource
import k9.ResourceState

class ShareInfoError(private val model: AccountCenterViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // This wraps the failure's code and desc so observers can show the error.
        model.shareInfoState.onNext(Resource(ResourceState.Error(k_2.M(it).code, k_2.M(it).desc)))
    }
}
