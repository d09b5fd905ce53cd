/*
 * Turns the saveCloudHistory response MessageModel into a MessageResult by passing it directly to
 * z_2.L.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

/**Lambda [com.elritix.data.BookDataRepository.saveCloudHistory] */

internal object SaveCloudHistoryMap : (MessageModel) -> MessageResult {
    override fun invoke(p1: MessageModel) =
        com.android.billingclient.api.z_2.L(p1)
}
