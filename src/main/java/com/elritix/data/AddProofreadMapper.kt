/*
 * Converts a MessageModel into a MessageResult by handing the whole model to z_2.L.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

internal object AddProofreadMapper : (MessageModel) -> MessageResult {
    override fun invoke(model: MessageModel): MessageResult = z_2.L(model)
}
