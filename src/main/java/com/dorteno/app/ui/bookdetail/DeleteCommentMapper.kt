/*
 * Wraps a delete-comment server message in a success resource, together with the list position and
 * comment id fixed when the mapper was built.
 */
package com.dorteno.app.ui.bookdetail

import app.model.MessageResult
import app.result.ComponentResource
import app.result.SuccessState

class DeleteCommentMapper(private val position: Int, private val commentId: Int) : Function1<MessageResult, ComponentResource<Triple<Int, Int, MessageResult>>> {
    override fun invoke(it: MessageResult) = ComponentResource(SuccessState, Triple(position, commentId, it))
}
