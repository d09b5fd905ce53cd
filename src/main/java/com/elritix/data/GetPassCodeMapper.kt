package com.elritix.data

import com.google.android.play.core.assetpacks.u0_2
import com.elritix.common.network.model.MessageModel
import model.DeleteResult

/**
 * The same MessageModel conversion the repository's email-code methods use.
 */
private object GetPassCodeMapper : Function1<MessageModel, DeleteResult> {
    override fun invoke(it: MessageModel): DeleteResult {
        return u0_2.J(it)
    }
}
