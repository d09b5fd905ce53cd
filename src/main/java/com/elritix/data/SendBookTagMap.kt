/*
 * Maps the sendBookTag response MessageModel to a MessageResult by handing it directly to z_2.L.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

/**Lambda [com.elritix.data.BookDataRepository.sendBookTag] */

internal object SendBookTagMap :
    (MessageModel) -> MessageResult {
    override fun invoke(p1: MessageModel) =
        com.android.billingclient.api.z_2.L(p1)
}
