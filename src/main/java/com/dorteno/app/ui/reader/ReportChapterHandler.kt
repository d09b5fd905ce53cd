/*
 * Reports the view model's current chapter under the received report type id.
 */
package com.dorteno.app.ui.reader

class ReportChapterHandler(private val fragment: ReaderFragment) : (Int) -> Unit {
  override fun invoke(id: Int) {
    fragment.viewModel().reportChapter(
      fragment.viewModel().currentChapter().id,
      id
    )
  }
}
