/*
 * Produces a MessageResult from a MessageModel by delegating entirely to z_2.L.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import app.model.MessageResult
import com.elritix.common.network.model.MessageModel

internal object ReportWebErrorMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = z_2.L(it)
}
