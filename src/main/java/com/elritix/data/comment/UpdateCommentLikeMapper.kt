/*
 * Returns whatever z_2.L produces for the given MessageModel, with no conversion or checks added
 * here.
 */
package com.elritix.data.comment

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

internal object UpdateCommentLikeMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = z_2.L(it)
}
