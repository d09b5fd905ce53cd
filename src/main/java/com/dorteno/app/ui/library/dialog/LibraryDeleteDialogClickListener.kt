/*
 * Routes a click in the delete dialog by method. Value 0 flips the checkbox in the dialog's
 * binding, and value 1 calls q without confirming. Any other value passes the current checked
 * state to onConfirm and then calls q.
 */
package com.dorteno.app.ui.library.dialog

import android.view.View
import app.binding.LibraryDialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Handles clicks in [LibraryDeleteDialog]: toggles the checkbox, cancels, or confirms with the checkbox state.
 */
class LibraryDeleteDialogClickListener(val dialog: LibraryDeleteDialog, val method: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (method) {
            0 -> {
                // viewBinding must be non-null and a LibraryDialogBinding here, or the cast
                // throws.
                val binding = dialog.viewBinding!! as LibraryDialogBinding
                binding.checkBox.isChecked = !(dialog.viewBinding!! as LibraryDialogBinding).checkBox.isChecked
            }
            1 -> dialog.q(false, false)
            else -> {
                dialog.onConfirm((dialog.viewBinding!! as LibraryDialogBinding).checkBox.isChecked)
                dialog.q(false, false)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
