package com.dorteno.app.ui.bookdetail

import app.model.MessageResult
import app.result.ComponentResource
import app.result.SuccessState

internal class BlockUserResultMapper(
    private val position: Int,
    private val commentId: Int
) : Function1<MessageResult, ComponentResource<Triple<Int, Int, MessageResult>>> {

    /**
     * Pairs the captured position and commentId with the MessageResult, so the success value tells
     * subscribers which comment it belongs to.
     */
    override fun invoke(it: MessageResult): ComponentResource<Triple<Int, Int, MessageResult>> {
        val data = Triple(position, commentId, it)
        return ComponentResource(SuccessState, data)
    }
}
