package com.norleren.comic.app.component.reader

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import dmw.comicworld.app.R

/**
 * Asked when the reader closes on a book not on the shelf: the listener gets which 1 to put it on
 * the shelf, 0 to leave without.
 */
class ReaderExitDialog(private val context: Context) {
    var listener: DialogInterface.OnClickListener? = null

    fun show() {
        AlertDialog.Builder(context, R.style.AppTheme_AlertDialog)
                .setMessage(R.string.reader_exit_hint)
                .setPositiveButton(R.string.reader_exit_add) { dialog, _ -> listener?.onClick(dialog, 1) }
                .setNegativeButton(R.string.reader_exit_leave) { dialog, _ -> listener?.onClick(dialog, 0) }
                .show()
    }
}
