package com.dorteno.app.ui.reader

import app.model.ReadingReport
import app.result.ComponentResource
import app.result.SuccessState

/**
 * Wraps a reading report into a successful [ComponentResource].
 */
internal object ReportResultMapper : Function1<ReadingReport, ComponentResource<ReadingReport>> {
    /**
     * Always carries SuccessState; failures become resources in onErrorReturn instead.
     */
    override fun invoke(it: ReadingReport) = ComponentResource(SuccessState, it)
}
