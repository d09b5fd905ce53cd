package com.elritix.data

import app.model.MessageResult
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

internal object SaveUserPrefersMapper : (MessageModel) -> MessageResult {

    override fun invoke(it: MessageModel): MessageResult {
        // Only the message is mapped, and z_2.L builds the whole MessageResult.
        return z_2.L(it)
    }
}
