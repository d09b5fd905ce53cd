/*
 * Forwards every report-comment resource, whatever its state, onto the view model's sortSubject.
 */
package com.dorteno.app.ui.comment

import app.result.ComponentResource

internal class ReportCommentResultConsumer(private val viewModel: CommentViewModel) : (ComponentResource<*>) -> Unit {
    override fun invoke(result: ComponentResource<*>) {
        viewModel.sortSubject.onNext(result)
    }
}
