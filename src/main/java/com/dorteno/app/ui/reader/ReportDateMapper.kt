package com.dorteno.app.ui.reader

import group.deny.goodbook.injection.AppComponents
import app.model.ReadingReport
import errors.toApiError
import app.result.ComponentError
import app.result.ComponentResource
import io.reactivex.SingleSource

/**
 * Reports the reading time of the given date and wraps the outcome, success or error,
 * into a [ComponentResource].
 */
internal class ReportDateMapper(private val viewModel: ReportingViewModel):
        Function1<Int, SingleSource<ComponentResource<ReadingReport>>> {
    /**
     * A failure never ends the stream; it becomes a resource with the resolved error code and
     * description and null data.
     */
    override fun invoke(date: Int): SingleSource<ComponentResource<ReadingReport>> = viewModel.repository
            .reportReadingTime(AppComponents.getUserId(), date, true)
            .map { ReportResultMapper(it) }
            .onErrorReturn { error ->
                ComponentResource(ComponentError(error.toApiError().code, error.toApiError().desc), null)
            }
}
