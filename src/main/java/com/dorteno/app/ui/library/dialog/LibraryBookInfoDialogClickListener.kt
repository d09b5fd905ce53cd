package com.dorteno.app.ui.library.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Handles the action buttons of [LibraryBookInfoDialog]: runs the matching callback for the selected book, then dismisses.
 */
class LibraryBookInfoDialogClickListener(val dialog: LibraryBookInfoDialog, val method: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Values 0 to 4 pick the first to fifth button callback; any other value, including
        // negatives, picks the sixth. The callback runs only when a book is selected, but dismiss()
        // runs either way.
        when (method) {
            0 -> {
                val book = dialog.bookShelf
                if (book != null) {
                    dialog.onOpenDetail(book)
                }
                dialog.dismiss()
            }
            1 -> {
                val book = dialog.bookShelf
                if (book != null) {
                    dialog.onOpenCatelog(book)
                }
                dialog.dismiss()
            }
            2 -> {
                val book = dialog.bookShelf
                if (book != null) {
                    dialog.onDelete(book)
                }
                dialog.dismiss()
            }
            3 -> {
                val book = dialog.bookShelf
                if (book != null) {
                    dialog.onReadNow(book)
                }
                dialog.dismiss()
            }
            4 -> {
                val book = dialog.bookShelf
                if (book != null) {
                    dialog.onMoveInto(book)
                }
                dialog.dismiss()
            }
            else -> {
                val book = dialog.bookShelf
                if (book != null) {
                    dialog.onRemove(book)
                }
                dialog.dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
