package com.elritix.data

import com.google.android.play.core.assetpacks.u0_2
import com.elritix.common.network.model.MessageModel
import domain.DeleteResult

/**
 * Function object that turns a server MessageModel into a DeleteResult for use in map.
 */
object DeleteResultMapper : (MessageModel) -> DeleteResult {
    override fun invoke(result: MessageModel): DeleteResult {
        return u0_2.J(result)
    }
}
