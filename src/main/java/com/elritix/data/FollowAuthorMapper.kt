package com.elritix.data

import app.model.MessageResult
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

internal object FollowAuthorMapper : (MessageModel) -> MessageResult {

    override fun invoke(it: MessageModel): MessageResult {
        // The MessageResult comes wholly from z_2.L; nothing is read here.
        return z_2.L(it)
    }
}
