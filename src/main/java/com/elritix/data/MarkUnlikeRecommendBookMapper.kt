package com.elritix.data

import io.reactivex.functions.Function
import com.elritix.common.network.model.MessageModel

/** The server's answer to a dislike goes on as it came; only its arrival counts. */
internal object MarkUnlikeRecommendBookMapper : Function<MessageModel, MessageModel> {
    override fun apply(model: MessageModel): MessageModel = model
}
