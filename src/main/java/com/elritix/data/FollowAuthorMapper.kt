package com.elritix.data

import app.model.ErrorInfo
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

internal object FollowAuthorMapper : (MessageModel) -> ErrorInfo {

    override fun invoke(it: MessageModel): ErrorInfo {
        // The ErrorInfo comes wholly from z_2.L; nothing is read here.
        return z_2.L(it)
    }
}
