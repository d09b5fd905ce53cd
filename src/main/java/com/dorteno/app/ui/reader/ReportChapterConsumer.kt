/*
 * Publishes each report resource unchanged to reportSubject, including the success resource that
 * ReportChapterMapper builds.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import model.ReportResult
import app.result.ComponentResource

class ReportChapterConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (ComponentResource<ReportResult>) -> Unit {
    override fun invoke(state: ComponentResource<ReportResult>) {
        viewModel.reportSubject.onNext(state)
    }
}
