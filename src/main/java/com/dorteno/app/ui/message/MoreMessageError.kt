package com.dorteno.app.ui.message

import com.facebook.appevents.k_2
import k9.Resource
import k9.ResourceState

class MoreMessageError(private val model: NotificationViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors go only to moreMessageState, so the value last held by messageListState is
        // unchanged.
        model.moreMessageState.onNext(Resource(ResourceState.Error(k_2.M(it).code, k_2.M(it).desc)))
    }
}
