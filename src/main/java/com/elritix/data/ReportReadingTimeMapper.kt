/*
 * Converts a network reading report into the app's ReadingReport, copying read time, coins,
 * premium and message across in that order.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel
import app.model.ReadingReport

object ReportReadingTimeMapper : (ReadingReportModel) -> ReadingReport {
    override fun invoke(it: ReadingReportModel): ReadingReport =
        ReadingReport(it.readTime, it.coins, it.premium, it.message)
}
