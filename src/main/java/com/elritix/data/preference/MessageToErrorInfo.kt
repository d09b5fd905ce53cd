/*
 * Converts a MessageModel into a MessageResult by passing it unchanged to z_2.L.
 */
package com.elritix.data.preference

import com.android.billingclient.api.z_2

import com.elritix.common.network.model.MessageModel

import app.model.MessageResult

private object MessageToErrorInfo : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = z_2.L(it)
}
