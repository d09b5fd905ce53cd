/*
 * Maps the reportComment response to a CommentReportResult through toComplaintChapter alone;
 * unlike ReportChapterMap, it does no cache work.
 */
package com.elritix.data

import app.mapper.toComplaintChapter
import app.model.CommentReportResult
import com.elritix.data.network.model.ComplaintChapterModel

/**Lambda [com.elritix.data.BookReportDataRepository.reportComment] */
internal object ReportCommentMap : (ComplaintChapterModel) -> CommentReportResult {
    override fun invoke(p1: ComplaintChapterModel) =
        p1.toComplaintChapter()
}
