/*
 * Passes each post result, whether success or mapped error, to the view model's subject for its
 * observers.
 */
package com.dorteno.app.ui.feedback.submit

import app.model.MessageResult

internal class PostFeedSubscriber(private val viewModel: SubmitFeedBackViewModel) : (MessageResult) -> Unit {
    override fun invoke(result: MessageResult) {
        viewModel.subject.onNext(result)
    }
}
