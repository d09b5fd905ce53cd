/*
 * Forwards each component resource it receives into the view model's report subject, for that
 * subject's subscribers.
 */
package com.dorteno.app.ui.web

import app.result.ComponentResource

internal class ReportResultConsumer(
  private val viewModel: ReportWebViewViewModel
) : (ComponentResource<*>) -> Unit {
  override fun invoke(it: ComponentResource<*>) {
    viewModel.reportSubject.onNext(it)
  }
}
