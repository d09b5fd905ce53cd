/*
 * Relays each comment-report result to the view model's commentReportSubject by calling onNext
 * with it.
 */
package com.dorteno.app.ui.bookdetail

import app.result.ComponentResource

internal class CommentReportResultForwarder(
    private val viewModel: ReportBookViewModel
) : Function1<ComponentResource<*>, Unit> {

    override fun invoke(it: ComponentResource<*>) {
        viewModel.commentReportSubject.onNext(it)
    }
}
