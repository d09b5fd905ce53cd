/*
 * Closes the Activity that hosts the dialog, and does nothing when the dialog has no Activity.
 */
package com.dorteno.app.ui.reader

import com.dorteno.app.ui.settings.CommonTwoDialog

/** 关闭对话框所在的 Activity。 */
internal class FinishActivityAction(private val dialog: CommonTwoDialog) : () -> Unit {
    override fun invoke() {
        dialog.activity?.finish()
    }
}
