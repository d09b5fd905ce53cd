/*
 * Marks folder-name editing as started. When the field already has focus, it leaves the view mode
 * unchanged.
 */
package com.dorteno.app.ui.library

internal class EtFolderNameChange(
    private val fragment: LibraryFragment,
) :  (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.isFolderEditing = true
        if (fragment.binding.etFolderName.isFocused ) return
        fragment.updateFolderNameMode(
            showDeleteIcon = false,
            showFolderForSelectHint = true,
            editMode = true
        )
    }

}
