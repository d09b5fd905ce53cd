/*
 * Marks folder-name editing as started and always switches the view into edit mode with the select
 * hint shown.
 */
package com.dorteno.app.ui.library

internal class FolderNameChange(
    val fragment: LibraryFragment
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        fragment.isFolderEditing = true
        fragment.updateFolderNameMode(
            showDeleteIcon = false,
            showFolderForSelectHint = true,
            editMode = true
        )
    }
}
