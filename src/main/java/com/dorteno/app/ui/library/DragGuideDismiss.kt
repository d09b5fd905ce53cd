/*
 * Clears LibraryFragment's dragGuideShown flag each time it is invoked.
 */
package com.dorteno.app.ui.library

class DragGuideDismiss(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() {
        fragment.dragGuideShown = false
    }
}
