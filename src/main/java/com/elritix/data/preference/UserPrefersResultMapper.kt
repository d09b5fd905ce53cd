/*
 * Converts a MessageModel into a MessageResult by passing it unchanged to z_2.L, like
 * MessageToErrorInfo.
 */
package com.elritix.data.preference

import com.android.billingclient.api.z_2

import com.elritix.common.network.model.MessageModel

import app.model.MessageResult

object UserPrefersResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = z_2.L(it)
}
