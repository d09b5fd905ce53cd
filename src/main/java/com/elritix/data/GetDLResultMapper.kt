/*
 * Passes a MessageModel unchanged to z_2.L and returns its result as the MessageResult.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

internal object GetDLResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult {
        return z_2.L(it)
    }

}
