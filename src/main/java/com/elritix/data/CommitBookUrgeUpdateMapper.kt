/*
 * A stateless singleton that turns a MessageModel into a MessageResult entirely through z_2.L.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

internal object CommitBookUrgeUpdateMapper : (MessageModel) -> MessageResult {
    override fun invoke(model: MessageModel): MessageResult = z_2.L(model)
}
