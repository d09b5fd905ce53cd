/*
 * Stateless object that wraps each comment-report result as a success resource, so one instance
 * serves every mapping.
 */
package com.dorteno.app.ui.bookdetail

import app.model.CommentReportResult
import app.result.ComponentResource
import app.result.SuccessState

internal object CommentReportResultMapper : Function1<CommentReportResult, ComponentResource<CommentReportResult>> {

    override fun invoke(it: CommentReportResult): ComponentResource<CommentReportResult> {
        return ComponentResource(SuccessState, it)
    }
}
