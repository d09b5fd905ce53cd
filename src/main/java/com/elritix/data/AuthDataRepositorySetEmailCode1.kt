/*
 * Converts a MessageModel to a MessageResult by handing it unchanged to z_2.L, adding no logic of
 * its own.
 */
package com.elritix.data

import app.model.MessageResult
import com.elritix.common.network.model.MessageModel

internal object AuthDataRepositorySetEmailCode1 : Function1<MessageModel, MessageResult> {
    override fun invoke(it: MessageModel): MessageResult {
        return com.android.billingclient.api.z_2.L(it)
    }
}
