/*
 * Converts a MessageModel into a MessageResult by delegating entirely to z_2.L, the same call
 * BindAppIdMapper makes.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

internal object ReportInstallReferrerMapper : (MessageModel) -> MessageResult {
    override fun invoke(p1: MessageModel) = z_2.L(p1)
}
