/*
 * Runs z_2.G with the dialog's context and 0 when invoked.
 */
package com.dorteno.app.ui.library

import com.android.billingclient.api.z_2
import com.dorteno.app.ui.library.dialog.LibraryMoreDialog

class OpenDownloadManage(private val dialog: LibraryMoreDialog) : () -> Unit {
    /**
     * requireContext throws IllegalStateException if the dialog is no longer attached.
     */
    override fun invoke() {
        // Opens the chapter download manager
        z_2.G(
            dialog.requireContext(),
            0
        )
    }
}
