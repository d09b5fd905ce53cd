/*
 * Publishes the mapped delete-comment result, which carries the position, comment id and server
 * message, on the view model's recommend subject.
 */
package com.dorteno.app.ui.bookdetail

import app.model.MessageResult
import app.result.ComponentResource

class DeleteCommentConsumer(private val viewModel: BookDetailViewModel) : Function1<ComponentResource<Triple<Int, Int, MessageResult>>, Unit> {
    override fun invoke(a: ComponentResource<Triple<Int, Int, MessageResult>>) {
        viewModel.recommendSubject.onNext(a)
    }
}
