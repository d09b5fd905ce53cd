package com.elritix.data

import app.model.ErrorInfo
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

internal object SetUserLangMapper : (MessageModel) -> ErrorInfo {

    override fun invoke(it: MessageModel): ErrorInfo {
        // The response is handed whole to z_2.L, which produces the ErrorInfo.
        return z_2.L(it)
    }
}
