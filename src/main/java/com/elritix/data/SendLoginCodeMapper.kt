/*
 * Converts the MessageModel returned for a login code into a MessageResult by delegating entirely
 * to z_2.L.
 */
package com.elritix.data

import app.model.MessageResult
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

private object SendLoginCodeMapper : Function1<MessageModel, MessageResult> {
    override fun invoke(it: MessageModel): MessageResult {
        return z_2.L(it)
    }
}
