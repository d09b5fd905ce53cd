/*
 * Opens the report dialog in chapter-report mode through the more dialog's parent fragment manager
 * and sends the chosen report type to ReportChapterHandler, then dismisses the more menu.
 */
package com.dorteno.app.ui.reader

import android.os.Bundle
import com.dorteno.app.ui.bookdetail.BookReportDialog

class ReportChapterAction(
  private val moreDialog: ReaderMoreDialog,
  private val fragment: ReaderFragment
) : () -> Unit {
  override fun invoke() {
    BookReportDialog().apply {
      arguments = Bundle().apply { putBoolean("is_report_chapter", true) }
      onReportTypeSelected = ReportChapterHandler(fragment)
    }.show(moreDialog.parentFragmentManager, null)
    
    fragment.dismissMore()
  }
}
