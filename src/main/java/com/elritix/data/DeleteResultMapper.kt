package com.elritix.data

import app.model.MessageResult
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

/**
 * Function object that turns a server MessageModel into a MessageResult for use in map.
 */
object DeleteResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(result: MessageModel): MessageResult {
        return z_2.L(result)
    }
}
