/*
 * Converts a MessageModel into a MessageResult by delegating entirely to z_2.L.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

internal object CouponCardMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = z_2.L(it)
}
