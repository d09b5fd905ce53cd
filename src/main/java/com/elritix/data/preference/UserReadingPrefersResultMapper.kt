package com.elritix.data.preference

import com.android.billingclient.api.z_2

import com.elritix.common.network.model.MessageModel

import entity.ErrorInfo

object UserReadingPrefersResultMapper : (MessageModel) -> ErrorInfo {
    /**
     * Shares its conversion call with UserPrefersResultMapper and MessageToErrorInfo.
     */
    override fun invoke(it: MessageModel): ErrorInfo = z_2.L(it)
}
