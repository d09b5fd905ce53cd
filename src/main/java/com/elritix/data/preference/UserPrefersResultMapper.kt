package com.elritix.data.preference

import com.android.billingclient.api.z_2

import com.elritix.common.network.model.MessageModel

import entity.ErrorInfo

object UserPrefersResultMapper : (MessageModel) -> ErrorInfo {
    /**
     * Shares its conversion call with UserReadingPrefersResultMapper and MessageToErrorInfo.
     */
    override fun invoke(it: MessageModel): ErrorInfo = z_2.L(it)
}
