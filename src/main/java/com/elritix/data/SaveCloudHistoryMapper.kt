package com.elritix.data

import com.google.android.play.core.assetpacks.u0_2
import com.elritix.common.network.model.MessageModel
import domain.DeleteResult

object SaveCloudHistoryMapper : (MessageModel) -> DeleteResult  {
    /**
     * Converts through the same u0_2.J call as the other MessageModel mappers.
     */
    override fun invoke(t: MessageModel): DeleteResult = u0_2.J(t)
}
