package com.elritix.data

import com.google.android.play.core.assetpacks.u0_2
import com.elritix.common.network.model.MessageModel
import model.DeleteResult

/**
 * Wraps the message response the same way the email-code methods do.
 */
private object SendLoginCodeMapper : Function1<MessageModel, DeleteResult> {
    override fun invoke(it: MessageModel): DeleteResult {
        return u0_2.J(it)
    }
}
