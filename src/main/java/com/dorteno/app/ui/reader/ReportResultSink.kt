package com.dorteno.app.ui.reader

import app.model.ReadingReport
import app.result.ComponentResource

/**
 * Pushes the report result to the view model's subject.
 */
internal class ReportResultSink(private val viewModel: ReportingViewModel):
        Function1<ComponentResource<ReadingReport>, Unit> {
    /**
     * Forwards every resource, success or error alike; nothing here filters by state.
     */
    override fun invoke(result: ComponentResource<ReadingReport>) {
        viewModel.actionSubject.onNext(result)
    }
}
