/*
 * Turns a MessageModel into a MessageResult by passing it unchanged to z_2.L. The object keeps no
 * state.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

internal object PostBookScoreMapper : (MessageModel) -> MessageResult {
    override fun invoke(model: MessageModel): MessageResult = z_2.L(model)
}
