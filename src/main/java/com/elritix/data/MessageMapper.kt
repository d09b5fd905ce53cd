/*
 * Converts a MessageModel to a MessageResult by returning whatever z_2.L produces for it,
 * unchanged.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

object MessageMapper : (MessageModel) -> MessageResult {
    override fun invoke(model: MessageModel): MessageResult {
        return com.android.billingclient.api.z_2.L(model)
    }
}
