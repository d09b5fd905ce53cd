/*
 * Publishes a successful comment post on the view model's submitState, wrapping the returned
 * result as success data.
 */
package com.dorteno.app.ui.bookdetail

import model.CommentPostResult
import app.result.ComponentResource
import app.result.SuccessState

internal class CommentPostSuccessHandler(
    private val viewModel: CommentEditViewModel
) : Function1<CommentPostResult, Unit> {

    override fun invoke(result: CommentPostResult) {
        viewModel.submitState.onNext(ComponentResource(SuccessState, result))
    }
}
