/*
 * Wraps a report result in a success resource so that it matches the resource stream's type.
 */
package com.dorteno.app.ui.reader

import model.ReportResult
import app.result.ComponentResource
import app.result.SuccessState

object ReportChapterMapper : (ReportResult) -> ComponentResource<ReportResult> {
    override fun invoke(report: ReportResult) = ComponentResource(SuccessState, report)
}
