/*
 * Forwards each delete-comment result, carrying position, comment id and message, onto the view
 * model's clickSubject unchanged.
 */
package com.dorteno.app.ui.comment

import app.model.MessageResult
import app.result.ComponentResource

internal class DeleteCommentResultConsumer(private val viewModel: CommentViewModel) :
    (ComponentResource<Triple<Int, Int, MessageResult>>) -> Unit {
    override fun invoke(result: ComponentResource<Triple<Int, Int, MessageResult>>) {
        viewModel.clickSubject.onNext(result)
    }
}
