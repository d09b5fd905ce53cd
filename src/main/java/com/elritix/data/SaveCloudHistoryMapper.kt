/*
 * Turns the message model returned after saving cloud history into a MessageResult by passing it
 * to z_2.L.
 */
package com.elritix.data

import app.model.MessageResult
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

object SaveCloudHistoryMapper : (MessageModel) -> MessageResult  {
    override fun invoke(t: MessageModel): MessageResult = z_2.L(t)
}
