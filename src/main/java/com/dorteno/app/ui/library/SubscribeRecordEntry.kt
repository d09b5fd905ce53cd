package com.dorteno.app.ui.library

import com.dorteno.app.startAfterLogin
import com.dorteno.app.ui.library.dialog.LibraryMoreDialog

class SubscribeRecordEntry(
    private val fragment: LibraryFragment,
    private val dialog: LibraryMoreDialog
) : () -> Unit {
    override fun invoke() {
        // Passes the opener as the login action rather than opening the screen directly.
        fragment.startAfterLogin(
            action = OpenSubscribeRecord(dialog)
        )
    }
}
