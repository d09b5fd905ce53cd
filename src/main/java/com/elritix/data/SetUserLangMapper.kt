package com.elritix.data

import app.model.MessageResult
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

internal object SetUserLangMapper : (MessageModel) -> MessageResult {

    override fun invoke(it: MessageModel): MessageResult {
        // The response is handed whole to z_2.L, which produces the MessageResult.
        return z_2.L(it)
    }
}
