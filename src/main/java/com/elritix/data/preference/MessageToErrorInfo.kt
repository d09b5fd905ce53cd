package com.elritix.data.preference

import com.android.billingclient.api.z_2

import com.elritix.common.network.model.MessageModel

import entity.ErrorInfo

private object MessageToErrorInfo : (MessageModel) -> ErrorInfo {
    /**
     * Uses the same conversion call as UserPrefersResultMapper.
     */
    override fun invoke(it: MessageModel): ErrorInfo = z_2.L(it)
}
