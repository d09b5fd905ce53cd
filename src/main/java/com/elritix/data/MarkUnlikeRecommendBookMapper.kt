package com.elritix.data

import com.elritix.common.network.model.MessageModel

/** The server's answer to a dislike goes on as it came; only its arrival counts. */
internal object MarkUnlikeRecommendBookMapper : (MessageModel) -> MessageModel {
    override fun invoke(model: MessageModel): MessageModel = model
}
