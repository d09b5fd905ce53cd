/*
 * Asks whether to leave the app, using preset hint, confirm and cancel texts, and passes the
 * choice to one DialogInterface listener.
 */
package com.norleren.comic.app.view

import android.content.Context
import android.content.DialogInterface
import dmw.comicworld.app.R

/**
 * Asks before leaving the app: the listener hears 1 for leaving and 0 for staying.
 */
class ConfirmExitDialog(context: Context) : CommonHintDialog(context) {
    /**
     * This listener is optional; when none is set, either button only dismisses the dialog.
     */
    private var listener: DialogInterface.OnClickListener? = null

    init {
        setTipImage()
        setTipText(context.getString(R.string.confirm_exit_hint))
        setPositiveButton(context.getString(R.string.confirm)) {
            // The dialog is dismissed before the listener hears the choice, so the listener may
            // finish the activity once the dialog is already gone.
            dismiss()
            listener?.onClick(this, 1)
        }
        setNegativeButton(context.getString(R.string.cancel)) {
            dismiss()
            listener?.onClick(this, 0)
        }
    }

    fun setOnActionListener(listener: DialogInterface.OnClickListener) {
        this.listener = listener
    }
}
