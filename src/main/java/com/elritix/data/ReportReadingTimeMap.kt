/*
 * Builds a ReadingReport from the response fields a, c, d and e, in that order; b is not used.
 */
package com.elritix.data

import model.ReadingReport
import com.elritix.data.network.model.ReadingReportModel

/**Lambda [com.elritix.data.BookDataRepository.reportReadingTime] */
internal object ReportReadingTimeMap : (ReadingReportModel) -> ReadingReport {
    override fun invoke(p1: ReadingReportModel) = p1.let { ReadingReport(it.a, it.c, it.d, it.e) }
}
