/*
 * Copies the emitted flag into the fragment's isLoaded field.
 */
package com.dorteno.app.ui.library

internal class ClickMenuItemObserver(
    val fragment: LibraryFragment
) : (Boolean) -> Unit {

    override fun invoke(isLoaded: Boolean) {
        fragment.isLoaded = isLoaded
    }
}
