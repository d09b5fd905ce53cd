/*
 * Adapts a MessageModel into a MessageResult as a Function1 and hands the whole conversion to
 * z_2.L.
 */
package com.elritix.data

import app.model.MessageResult
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

private object CheckEmailCodeLoginMapper : Function1<MessageModel, MessageResult> {
    override fun invoke(it: MessageModel): MessageResult {
        return z_2.L(it)
    }
}
