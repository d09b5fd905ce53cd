/*
 * Pushes each chapter-issues result onto the view model's chapterIssuesSubject, one onNext per
 * invocation.
 */
package com.dorteno.app.ui.bookdetail

import app.result.ComponentResource

internal class ChapterIssuesResultForwarder(
    private val viewModel: ReportBookViewModel
) : Function1<ComponentResource<*>, Unit> {

    override fun invoke(it: ComponentResource<*>) {
        viewModel.chapterIssuesSubject.onNext(it)
    }
}
