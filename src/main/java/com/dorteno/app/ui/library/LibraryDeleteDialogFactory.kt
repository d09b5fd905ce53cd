/*
 * Creates a new library delete dialog on each invoke.
 */
package com.dorteno.app.ui.library

import com.dorteno.app.ui.library.dialog.LibraryDeleteDialog

object LibraryDeleteDialogFactory : Function0<LibraryDeleteDialog> {
    override fun invoke() = LibraryDeleteDialog()
}
