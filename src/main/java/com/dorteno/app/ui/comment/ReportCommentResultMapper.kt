/*
 * A stateless singleton that wraps each CommentReportResult in a SuccessState resource.
 */
package com.dorteno.app.ui.comment

import app.model.CommentReportResult
import app.result.ComponentResource
import app.result.SuccessState

internal object ReportCommentResultMapper : (CommentReportResult) -> ComponentResource<CommentReportResult> {
    override fun invoke(it: CommentReportResult) = ComponentResource(SuccessState, it)
}
