/*
 * Forwards an update-dialog button click to onNegative or onPositive, then dismisses the dialog
 * only while shouldDismiss holds true.
 */
package com.dorteno.app.ui.dialog

import android.view.View

class AppUpdateDialogClickListener(private val dialog: AppUpdateDialog, private val buttonIndex: Int): View.OnClickListener {
    override fun onClick(v: View) {
        // Index 0 means negative; every other index, such as 1, is treated as positive.
        when(buttonIndex){
            0 -> {
                dialog.onNegative()
                if (dialog.shouldDismiss.value)
                    dialog.dismiss()
            }

            else -> {
                dialog.onPositive()
                if (dialog.shouldDismiss.value)
                    dialog.dismiss()
            }
        }
    }
}
