/*
 * Wraps a block-user MessageResult as a SuccessState resource, together with the position and
 * comment id fixed at construction.
 */
package com.dorteno.app.ui.comment

import app.model.MessageResult
import app.result.ComponentResource
import app.result.SuccessState

internal class BlockUserResultMapper(
    private val position: Int,
    private val commentId: Int
) : (MessageResult) -> ComponentResource<Triple<Int, Int, MessageResult>> {
    override fun invoke(it: MessageResult) = ComponentResource(SuccessState, Triple(position, commentId, it))
}
