/*
 * When a read log carries a nonzero code, shows a confirm dialog that names its chapter;
 * ShowReadLogCallback, given the same fragment and log, handles the dialog's choice.
 */
package com.dorteno.app.ui.reader

import dmw.comicworld.app.R
import app.model.ReadLog
import ui.UiUtils

class ReadLogHandler(private val fragment: ReaderFragment) : (ReadLog) -> Unit {
  override fun invoke(log: ReadLog) {
    // A code of 0 shows nothing.
    if (log.code != 0) {
      val dialog = UiUtils.newCommonDialog(
        message = fragment.getString(R.string.dialog_message_readlog, log.chapterName),
        neg = fragment.getString(R.string.cancel_cap),
        pos = fragment.getString(R.string.dialog_message_readlog_submit)
      )
      dialog.callback = ShowReadLogCallback(fragment, log)
      dialog.show(fragment.childFragmentManager, "ReadLatestChapterDialog")
    }
  }
}
