/*
 * Emits each list resource on stateSubject and only then sets page from its nextPage. Page falls
 * back to 0 when data or nextPage is null.
 */
package com.dorteno.app.ui.comment

import app.model.CommentListData
import app.result.ComponentResource

internal class CommentListResultConsumer(private val viewModel: CommentViewModel) : (ComponentResource<*>) -> Unit {
    override fun invoke(result: ComponentResource<*>) {
        viewModel.stateSubject.onNext(result)
        viewModel.page = (result.data as CommentListData?)?.nextPage ?: 0
    }
}
