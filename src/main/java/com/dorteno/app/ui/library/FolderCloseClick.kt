/*
 * Clears the folder-name field; the empty text then leads BgFolderClick to exit editing.
 */
package com.dorteno.app.ui.library

internal class FolderCloseClick(
    private val fragment: LibraryFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.binding.etFolderName.text?.clear()
    }
}
