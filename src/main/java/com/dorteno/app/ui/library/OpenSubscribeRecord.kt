/*
 * Starts SubscribeRecordActivity from the LibraryMoreDialog's context each time it is invoked.
 */
package com.dorteno.app.ui.library

import android.content.Intent
import com.dorteno.app.ui.library.dialog.LibraryMoreDialog
import com.dorteno.app.ui.subscribe.record.SubscribeRecordActivity

class OpenSubscribeRecord(private val dialog: LibraryMoreDialog) : () -> Unit {
    override fun invoke() {
        dialog.apply {
            // requireContext throws IllegalStateException if the dialog is detached, so this must
            // run while the dialog is still attached.
            val context = requireContext()
            context.startActivity(
                Intent(
                    context,
                    SubscribeRecordActivity::class.java
                )
            )
        }
    }
}
