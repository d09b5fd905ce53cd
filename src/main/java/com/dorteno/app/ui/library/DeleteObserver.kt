/*
 * Opens the delete confirmation dialog, attaching a fresh DeleteConfirmCallback each time before
 * it is shown.
 */
package com.dorteno.app.ui.library

import dmw.comicworld.app.R

internal class DeleteObserver(
    private val fragment: LibraryFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.deleteDialog.value.onDelete = DeleteConfirmCallback(fragment)
        fragment.deleteDialog.value.show(fragment.childFragmentManager,
            fragment.getString(R.string.library_delete_dialog_hint)
        )
    }
}
