/*
 * Handler for a report result that throws NullPointerException on every call, whether the result
 * is null or not.
 */
package com.dorteno.app.service

import model.ReportResult

internal class ReadingAnalysisServiceActionReportDisposable3(
    private val service: ReadingAnalysisService
) : Function1<ReportResult?, Unit> {
    override fun invoke(it: ReportResult?) {
        it!!
        throw NullPointerException()
    }
}
