package com.dorteno.app.ui.library.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Handles the action buttons of [LibraryBookInfoDialog]: runs the matching callback for the selected book, then dismisses.
 */
class LibraryBookInfoDialogClickListener(val dialog: LibraryBookInfoDialog, val method: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Values 0 to 4 pick the first to fifth button callback; any other value, including
        // negatives, picks the sixth. The callback runs only when a book is selected, but q(false,
        // false) runs either way.
        when (method) {
            0 -> {
                val book = dialog.selectedBook
                if (book != null) {
                    dialog.onFirstButtonClick(book)
                }
                dialog.q(false, false)
            }
            1 -> {
                val book = dialog.selectedBook
                if (book != null) {
                    dialog.onSecondButtonClick(book)
                }
                dialog.q(false, false)
            }
            2 -> {
                val book = dialog.selectedBook
                if (book != null) {
                    dialog.onThirdButtonClick(book)
                }
                dialog.q(false, false)
            }
            3 -> {
                val book = dialog.selectedBook
                if (book != null) {
                    dialog.onFourthButtonClick(book)
                }
                dialog.q(false, false)
            }
            4 -> {
                val book = dialog.selectedBook
                if (book != null) {
                    dialog.onFifthButtonClick(book)
                }
                dialog.q(false, false)
            }
            else -> {
                val book = dialog.selectedBook
                if (book != null) {
                    dialog.onSixthButtonClick(book)
                }
                dialog.q(false, false)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
