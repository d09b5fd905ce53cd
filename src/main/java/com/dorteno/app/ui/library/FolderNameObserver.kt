/*
 * Replaces the fragment's folder-name set contents in place with each emitted set.
 */
package com.dorteno.app.ui.library

class FolderNameObserver(
    private val fragment: LibraryFragment
) : Function1<Set<String>, Unit> {
    override fun invoke(names: Set<String>) {
        fragment.folderNames.value.clear()
        fragment.folderNames.value.addAll(names)
    }
}
