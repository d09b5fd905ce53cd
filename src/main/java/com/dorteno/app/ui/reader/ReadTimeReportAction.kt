package com.dorteno.app.ui.reader

import io.reactivex.functions.Action

/** Hands the seconds read since the last report to the reporting pipeline of [viewModel]. */
class ReadTimeReportAction(
    private val viewModel: ReportingViewModel,
    private val seconds: Int,
    private val isReading: Boolean
) : Action {
    override fun run() {
        viewModel.reportSubject.onNext(seconds)
    }
}
