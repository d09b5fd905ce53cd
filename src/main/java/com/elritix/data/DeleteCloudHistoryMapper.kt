/*
 * Maps a MessageModel to a MessageResult with no logic of its own, only the z_2.L call.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

internal object DeleteCloudHistoryMapper : (MessageModel) -> MessageResult {
    override fun invoke(model: MessageModel): MessageResult = z_2.L(model)
}
