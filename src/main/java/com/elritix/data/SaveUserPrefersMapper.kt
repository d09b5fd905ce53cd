package com.elritix.data

import app.model.ErrorInfo
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

internal object SaveUserPrefersMapper : (MessageModel) -> ErrorInfo {

    override fun invoke(it: MessageModel): ErrorInfo {
        // Only the message is mapped, and z_2.L builds the whole ErrorInfo.
        return z_2.L(it)
    }
}
